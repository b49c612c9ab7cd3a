package io.renvanor.customer.common.cart.domain.addtocart

import io.renvanor.customer.common.product.domain.model.ProductSummary

/**
 * The result of checking a batch. ReadyToAddToCart holds the products with their amounts plus
 * those left out. NoProductsToAdd means none passed. AgeConfirmationRequired names the first
 * product that needs age confirmation.
 */
sealed interface ValidationResult {
    data class ReadyToAddToCart(
        val availableProducts: List<ProductToAdd>,
        val unavailableProducts: List<ProductSummary>,
    ) : ValidationResult {
        data class ProductToAdd(
            val product: ProductSummary,
            val amount: Int
        )
    }

    object NoProductsToAdd : ValidationResult
    data class AgeConfirmationRequired(val product: ProductSummary) : ValidationResult
}
