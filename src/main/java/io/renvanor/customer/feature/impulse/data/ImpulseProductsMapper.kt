/*
 * Converts the impulse-recommendations GraphQL response into the shared product summary list.
 */
package io.renvanor.customer.feature.impulse.data

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.graphql.ImpulseQuery

/**
 * A function object, so it can be passed wherever a response-to-list mapping function is expected.
 */
object ImpulseProductsMapper :
    (ImpulseQuery.Data?) -> List<ProductSummary> {
    override fun invoke(data: ImpulseQuery.Data?): List<ProductSummary> {
        // Throws IllegalArgumentException when the response or its recommendations field is null,
        // rather than returning an empty list.
        val products = requireNotNull(data?.impulseProductRecommendationsInStore)
        // Maps each GraphQL product to the shared product model
        return products.map { com.google.android.gms.common.wrappers.a.s0(it) }
    }
}
