/*
 * Inputs the promo code sheet sends to its view model's processAction for handling.
 */
package io.renvanor.customer.feature.profile.promocode

internal sealed class PromoCodeAction {
    data class OnPromoCodeChanged(val input: String) : PromoCodeAction()

    data class InitWithPromoCode(val promoCode: String?) : PromoCodeAction()

    object ClearField : PromoCodeAction()

    object ApplyPromoCode : PromoCodeAction()
}
