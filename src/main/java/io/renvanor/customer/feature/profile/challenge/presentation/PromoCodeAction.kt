/*
 * Wraps a promo-code callback in an object that forwards each code unchanged.
 */
package io.renvanor.customer.feature.profile.challenge.presentation

class PromoCodeAction(
    val onPromoCode: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(promoCode: String) {
        onPromoCode(promoCode)
    }
}
