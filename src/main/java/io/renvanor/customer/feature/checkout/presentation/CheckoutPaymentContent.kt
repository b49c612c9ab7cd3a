/*
 * Packages the full argument list of PaymentCardContent (the event callbacks, the
 * PaymentCardUiState and the n6 theme value) into a two-argument function object taking a Composer
 * and an Int. Each call re-runs PaymentCardContent with those stored arguments and the Composer it
 * is given.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.n6
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.purchasing.addcard.presentation.model.AddCardFormInput
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class CheckoutPaymentContent(
    val onCardNumberChanged: (String) -> kotlin.Unit,
    val onExpiryDateChanged: (String) -> kotlin.Unit,
    val onCvcChanged: (String) -> kotlin.Unit,
    val onNameChanged: (String) -> kotlin.Unit,
    val onSaveToggled: (Boolean) -> kotlin.Unit,
    val onDismiss: () -> kotlin.Unit,
    val onCardSelected: (AddCardFormInput) -> kotlin.Unit,
    val onAddCard: () -> kotlin.Unit,
    val onBack: () -> kotlin.Unit,
    val onPaymentCardChanged: (PaymentCardViewModel.Event) -> kotlin.Unit,
    val state: io.renvanor.customer.feature.checkout.presentation.PaymentCardUiState,
    val theme: n6,
    val changedFlags: kotlin.Int,
    val defaultFlags: kotlin.Int,
) : Lambda<kotlin.Unit>(2), Function2<Composer?, kotlin.Int, kotlin.Unit> {
    // Runs the payment content again with the captured arguments.
    override fun invoke(composer: Composer?, changed: kotlin.Int) {
        // The Int passed to invoke is not forwarded. Instead the stored changedFlags get their
        // lowest bit set, so 6 becomes 7 and 7 stays 7, while defaultFlags pass through unchanged.
        PaymentCardContent(onCardNumberChanged, onExpiryDateChanged, onCvcChanged, onNameChanged, onSaveToggled, onDismiss, onCardSelected, onAddCard, onBack, onPaymentCardChanged, state, theme, composer, changedFlags or 1, defaultFlags)
    }
}
