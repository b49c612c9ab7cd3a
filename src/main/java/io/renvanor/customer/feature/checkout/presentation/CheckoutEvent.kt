/*
 * Sealed set of actions the checkout screen can raise, so a `when` over CheckoutEvent can be
 * checked for completeness. Events with data are data classes, which compare by content. Events
 * without data are singleton objects that carry nothing. Every subtype is declared inside this
 * class body.
 */
package io.renvanor.customer.feature.checkout.presentation

sealed class CheckoutEvent {
    data class PaymentMethodSelected(val identifier: String) : CheckoutEvent()
    /**
     * If no origin is given, the request is tagged with the string "checkout".
     */
    data class LoadPaymentMethods(val origin: String = "checkout") : CheckoutEvent()
    object ContinueClicked : CheckoutEvent()
    object ApplyClicked : CheckoutEvent()
    object BackPressed : CheckoutEvent()
    object AddAddressClicked : CheckoutEvent()
    object DismissSheet : CheckoutEvent()
    object ClearDeliveryNote : CheckoutEvent()
    data class DeliveryNoteChanged(val note: String) : CheckoutEvent()
    data class DeliveryNoteFocusChanged(val isFocused: Boolean) : CheckoutEvent()
    data class SelectBank(val item: BankViewState) : CheckoutEvent()
    data class DeliveryOfferSelected(val type: String) : CheckoutEvent()
    object DeliveryOfferCleared : CheckoutEvent()
    data class DeliveryInstructionItemChanged(val type: DeliveryInstruction) : CheckoutEvent()
    // The checkout screen's promo-code section and sheet, and its rider tips.
    object AddPromoCode : CheckoutEvent()
    object RemovePromoCode : CheckoutEvent()
    data class PromoCodeChanged(val code: String) : CheckoutEvent()
    object ApplyPromoCode : CheckoutEvent()
    /**
     * Carries the tip's index as well as its amount.
     */
    data class UpdateDriverTip(val index: Int, val amount: io.renvanor.customer.core.monetary.MonetaryAmount) : CheckoutEvent()
}
