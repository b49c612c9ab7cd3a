/*
 * Runs one keyed coroutine for the edit-address screen. It first sends AddressEvent.Back to the
 * view model's address handler and requests the address. It then collects the view model's events
 * only while the lifecycle is at least STARTED.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.renvanor.customer.common.address.presentation.AddressEvent

/**
 * Starts loading the address for [addressId] and, while the lifecycle is at least started, forwards the
 * [DeleteDialogResult] events of the view model to the matching callback.
 */
@Composable
fun EditAddressLifecycleEffect(
    viewModel: EditAddressViewModel,
    addressId: String,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
    onFailure: () -> Unit,
) {
    val lifeCycleOwner = LocalLifecycleOwner.current
    // Changing any key cancels this coroutine and runs it again, which sends Back and LoadAddress
    // once more. A new instance of any of the three callbacks counts as a change.
    LaunchedEffect(addressId, lifeCycleOwner, viewModel, onSuccess, onDismiss, onFailure) {
        viewModel.onAddressEvent(AddressEvent.Back)
        viewModel.onEvent(EditAddressEvent.LoadAddress(addressId))

        lifeCycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Confirm maps to onSuccess, Cancel maps to onDismiss and Dismiss maps to onFailure.
            // Any other event is dropped.
            viewModel.events.collect { isSubmitted ->
                when (isSubmitted) {
                    is DeleteDialogResult.DeleteDialogChoice.Confirm -> onSuccess()
                    is DeleteDialogResult.DeleteDialogChoice.Cancel -> onDismiss()
                    is DeleteDialogResult.DeleteDialogChoice.Dismiss -> onFailure()
                    else -> Unit
                }
            }
        }
    }
}
