package io.renvanor.customer

/**
 * Starts in the loading state with the update dialog hidden until the ViewModel changes either
 * field.
 */
data class CustomerViewState(
  val isLoading: Boolean = true,
  val showForceUpdateDialog: Boolean = false,
) {
  /** The activity's name for [isLoading]: no customer state yet. */
  val isAnonymous: Boolean get() = isLoading
}

/** The customer view model's name for it. */
typealias CustomerState = CustomerViewState
