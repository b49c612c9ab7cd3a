/*
 * Binds one ProductSection when constructed and passes it with each cart item to the callback, so
 * each section needs its own handler instance.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.model.CartValidationData

internal class SectionItemClickHandler(
    private val onSectionItemClick: (CartValidationData, HomeSection) -> Unit,
    private val section: HomeSection.ProductSection
) : (CartValidationData) -> Unit {
    override fun invoke(cartItem: CartValidationData) {
        onSectionItemClick(cartItem, section)
    }
}
