package io.renvanor.customer.common.domain

import io.renvanor.customer.common.cart.domain.CartProduct
import io.renvanor.customer.common.cart.domain.model.AddingToCartProperties
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.product.tracking.ProductTrackingMetaData

/**
 * A cart change a screen asks for, with what it is tracked with.
 */
sealed interface BaseCartEvent {
    data class AddToCart(val cartProduct: CartProduct, val trackingParams: Map<String, String>) : BaseCartEvent

    data class UpdateCartItem(
        val product: ProductSummary,
        val context: String,
        val properties: AddingToCartProperties,
    ) : BaseCartEvent

    data class ChangeQuantity(
        val productId: String,
        val increase: Boolean,
        val trackingData: ProductTrackingMetaData?,
        val source: String,
    ) : BaseCartEvent
}

/**
 * Applies the event to the product actions' stored cart: an added product gets its count on top,
 * an updated item takes its components' quantity, a quantity change adds or removes one.
 */
suspend fun CartRepository.onEvent(event: BaseCartEvent) {
    when (event) {
        is BaseCartEvent.AddToCart -> cartRepository.addToCart(event.cartProduct.product.id, event.cartProduct.count)
        is BaseCartEvent.UpdateCartItem -> cartRepository.setCount(event.product.id, event.properties.componentsQuantity)
        is BaseCartEvent.ChangeQuantity ->
            if (event.increase) cartRepository.addToCart(event.productId, 1) else cartRepository.decreaseProductQuantity(event.productId, 1)
    }
}
