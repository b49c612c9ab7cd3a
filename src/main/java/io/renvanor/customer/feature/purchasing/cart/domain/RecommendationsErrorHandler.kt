/*
 * An error handler that does not rethrow the throwable. Downstream receives one empty
 * recommendation list in place of the failure.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import kotlinx.coroutines.flow.FlowCollector

// Emits empty recommendations if there's an error
internal class RecommendationsErrorHandler : suspend (FlowCollector<List<ProductSummary>>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<ProductSummary>>, throwable: Throwable) {
        collector.emit(emptyList())
    }
}
