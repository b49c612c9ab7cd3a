/*
 * Adapts an add-to-cart callback by passing each CartValidationData on with the fixed source label
 * "searchFrequentlyOrdered".
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.cart.domain.model.CartValidationData

private class CartItemCallback(
    private val onCartAdd: (CartValidationData, String) -> Unit,
) : (CartValidationData) -> Unit {
    override fun invoke(it: CartValidationData) {
        onCartAdd(it, "searchFrequentlyOrdered")
    }
}
