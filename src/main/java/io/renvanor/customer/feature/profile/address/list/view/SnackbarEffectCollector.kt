/*
 * Shows each event from the view model's events flow as a snackbar with a localized message on the
 * given host.
 */
package io.renvanor.customer.feature.profile.address.list.view

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.dravirel.getgoodys.R
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel

private suspend fun AddressListViewModel.snackbarEffectCollector(
  snackbarHostState: SnackbarHostState,
  context: Context,
) = events.collect {
  // showSnackbar suspends until the snackbar is dismissed, so later events wait and are shown one
  // at a time.
  snackbarHostState.showSnackbar(
    message = context.getString(
      when (it) {
        // Only Success and Warning have their own text; every other event shows the generic error
        // message.
        SnackbarEvent.Success -> R.string.address_delete_toast_message
        SnackbarEvent.Warning -> R.string.address_edit_delete_selected_address_error
        else -> R.string.common_error_something_wrong
      }
    )
  )
}

/**
 * The address list's messages, shown on the screen's own snackbar host.
 */
internal suspend fun SnackbarEffectCollector(
  viewModel: AddressListViewModel,
  snackbarHostState: SnackbarHostState,
  context: Context,
) = viewModel.snackbarEffectCollector(snackbarHostState, context)
