/*
 * Binds one product id to a callback, giving a no-argument click handler.
 */
package io.renvanor.customer.feature.product.components

class ProductIdClickHandler(
    val productId: String,
    val onValue: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onValue.invoke(productId)
    }
}
