/*
 * Builds product tracking records from product summaries and provides a shared JSON configuration.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import io.renvanor.customer.common.product.domain.model.ProductSummary
import kotlinx.serialization.json.Json

/**
 * Shared top-level Json instance, where encodeDefaults makes properties that equal their defaults
 * still appear in output.
 */
val json = Json {
    encodeDefaults = true
}

/**
 * Position is one-based, so index 0 becomes "1", and availability is the negated stock flag, so an
 * out-of-stock product gives "false".
 */
fun fromProduct(product: ProductSummary, index: Int): ProductTrackingData {
    return ProductTrackingData(
        available = product.isOutOfStock.not().toString(),
        id = product.id,
        position = (index + 1).toString(),
        price = product.price.unsafeValue,
        discount = product.discountInfo?.discount,
    )
}
