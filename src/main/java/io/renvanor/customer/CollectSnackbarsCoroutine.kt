package io.renvanor.customer

import androidx.compose.material.SnackbarHostState

internal class CollectSnackbarsCoroutine(
  private val activity: CustomerActivity,
  private val hostState: SnackbarHostState,
) {
  /**
   * Sends Initialize first, then collects until cancelled, so run never returns normally.
   */
  suspend fun run() {
    activity.viewModel.dispatch(CustomerAction.Initialize)
    activity.viewModel.snackbarState
      .collect {
        // showSnackbar suspends until dismissal, so later events wait their turn.
        hostState.showSnackbar(it.javaClass.name)
      }
  }
}
