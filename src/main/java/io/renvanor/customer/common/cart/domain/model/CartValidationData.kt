package io.renvanor.customer.common.cart.domain.model

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.monetary.MonetaryAmount

data class CartValidationData(val product: ProductSummary) {
    companion object {
        /**
         * Fallback value: every amount and count is zero, every flag false and text empty, and
         * only the product id is non-empty.
         */
        val DEFAULT = CartValidationData(
            ProductSummary(
                "id",
                "",
                emptyList(),
                null,
                "",
                "",
                emptyList(),
                emptyList(),
                MonetaryAmount("", 0.toBigDecimal(), 0.0, ""),
                null,
                0,
                0,
                false,
                false,
                false,
                0
            )
        )
    }
}

/** The search main page hands an added product on under this name. */
typealias CartItemAddition = CartValidationData

/** The cart view model's name for a product's cart data. */
typealias ProductModel = CartValidationData
