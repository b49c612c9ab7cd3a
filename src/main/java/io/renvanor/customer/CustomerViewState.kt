package io.renvanor.customer

/**
 * Starts in the loading state with the update dialog hidden until the ViewModel changes either
 * field.
 */
data class CustomerViewState(
  val isLoading: Boolean = true,
  val showForceUpdateDialog: Boolean = false,
)
