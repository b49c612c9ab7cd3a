/*
 * Mutable holder for impulse products, starting with an empty list.
 */
package io.renvanor.customer.feature.impulse.data

import io.renvanor.customer.common.product.domain.model.ProductSummary

class ImpulseStore {
    var products: List<ProductSummary> = emptyList()
}
