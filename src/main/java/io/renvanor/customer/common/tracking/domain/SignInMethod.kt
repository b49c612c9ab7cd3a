package io.renvanor.customer.common.tracking.domain

/**
 * Labels must stay equal to the constant names, because the repository writes the name and matches
 * on the label.
 */
enum class SignInMethod(val label: String) {
  Google("Google"),
  Facebook("Facebook"),
  Phone("Phone"),
  None("None")
}

/** The name the welcome view model uses for [SignInMethod]. */
typealias AuthProvider = SignInMethod
