package io.renvanor.customer

import androidx.compose.material.SnackbarHostState
import com.dravirel.getgoodys.R
import io.renvanor.customer.core.snackbar.SnackbarEvent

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
        // showSnackbar suspends until dismissal, so later events wait their turn. Each event shows
        // the text of what its sender reports on the app's snackbar queue.
        hostState.showSnackbar(
          activity.getString(
            when (it) {
              SnackbarEvent.Loading -> R.string.common_logged_out_automatically
              SnackbarEvent.Queued -> R.string.address_delete_toast_message
              SnackbarEvent.Swiped -> R.string.common_account_deleted
              SnackbarEvent.Replaced -> R.string.edit_profile_profile_updated
              SnackbarEvent.Hidden -> R.string.profile_promo_code_applied_title
              SnackbarEvent.Warning -> R.string.address_edit_delete_selected_address_error
              SnackbarEvent.Dismissed -> R.string.common_error_connection
              else -> R.string.common_error_something_wrong
            }
          )
        )
      }
  }
}
