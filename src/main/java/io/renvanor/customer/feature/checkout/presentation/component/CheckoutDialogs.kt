/*
 * Maps a CheckoutDialogState to the dialog that draws it, and turns each button press into a
 * CheckoutDialogAction sent through the caller's action callback. checkoutDialog is the entry
 * point, and the helpers only pick resource strings and forward to shared uicore dialogs. Nothing
 * is stored here, so a dialog stays on screen until the caller passes a different state.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.homeDeliveryUnavailablePopup
import io.renvanor.customer.uicore.component.internal.TextSource
import io.renvanor.customer.uicore.component.showMessageDialog
import io.renvanor.customer.uicore.component.showTextDialog
import io.renvanor.customer.uicore.component.showTitledWindow

@Composable
internal fun noSavedAddressDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The subtitle is passed as a resource id wrapped in TextSource, while the other texts are
    // resolved here first.
    showTextDialog(stringResource(R.string.checkout_no_saved_address_pop_up_title), TextSource.StringResource(R.string.checkout_no_saved_address_pop_up_subtitle), stringResource(R.string.checkout_add_new_address_pop_up_button), stringResource(R.string.common_button_cancel), onConfirm, onDismiss)
}

@Composable
internal fun homeDeliveryUnavailableDialog(onConfirm: () -> Unit) {
    // Back presses and outside taps are ignored; only the popup's button closes it
    Dialog(onDismissRequest = {}) {
        homeDeliveryUnavailablePopup(onTryAgainClicked = onConfirm)
    }
}

@Composable
internal fun paymentFailedDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    showMessageDialog(stringResource(R.string.payments_checkout_error_payment_failed_title), message, stringResource(R.string.payments_checkout_error_payment_failed_button), "", onConfirm, onDismiss)
}

@Composable
internal fun placeOrderFailedDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Null is passed for the second button label.
    showMessageDialog(title, message, stringResource(R.string.payments_checkout_error_place_order_failed_button), null, onConfirm, onDismiss)
}

@Composable
internal fun promoErrorDialog(text: String, onConfirm: () -> Unit) {
    // The remaining dialog parameters take their defaults, so only a confirm callback is wired.
    showMessageDialog(stringResource(R.string.checkout_promo_error_title), text, stringResource(R.string.checkout_promo_error_button), onConfirm = onConfirm)
}

@Composable
internal fun processingPaymentDialog() {
    // No callbacks are given, so the user cannot close this window.
    showTitledWindow(stringResource(R.string.payments_checkout_processing_payment_title), stringResource(R.string.payments_checkout_processing_payment_body))
}

@Composable
internal fun checkoutDialog(state: CheckoutDialogState, action: (CheckoutDialogAction) -> Unit) {
    when {
        state is CheckoutDialogState.PaymentError -> {
            // Only the payment error separates confirm (ConfirmPaymentError) from dismiss
            // (Dismiss).
            paymentFailedDialog(state.message, { action(CheckoutDialogAction.ConfirmPaymentError) }, { action(CheckoutDialogAction.Dismiss) })
        }
        state is CheckoutDialogState.PlaceOrderError -> {
            // Both callbacks send Dismiss, so any way of closing behaves the same.
            placeOrderFailedDialog(state.title, state.message, { action(CheckoutDialogAction.Dismiss) }, { action(CheckoutDialogAction.Dismiss) })
        }
        state is CheckoutDialogState.NoSavedAddress -> {
            noSavedAddressDialog({ action(CheckoutDialogAction.AddNewAddress) }, { action(CheckoutDialogAction.Dismiss) })
        }
        state is CheckoutDialogState.HomeDeliveryUnavailable -> {
            // The try-again button sends AddNewAddress, the same action as confirming the
            // no-saved-address dialog.
            homeDeliveryUnavailableDialog({ action(CheckoutDialogAction.AddNewAddress) })
        }
        state is CheckoutDialogState.PromoError -> {
            promoErrorDialog(state.message, { action(CheckoutDialogAction.Dismiss) })
        }
        state is CheckoutDialogState.ProcessingPayment -> {
            processingPaymentDialog()
        }
        state is CheckoutDialogState.CheckoutDialogHidden -> {
            // The hidden state draws nothing.
            Unit
        }
        else -> {
            // Any other subclass also draws nothing.
            Unit
        }
    }
}
