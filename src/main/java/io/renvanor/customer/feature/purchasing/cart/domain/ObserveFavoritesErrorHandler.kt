/*
 * An error handler that receives a collector and a throwable. It does not rethrow; it emits an
 * empty product list in place of the failure.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import kotlinx.coroutines.flow.FlowCollector

// Emits an empty list if there's an error
internal class ObserveFavoritesErrorHandler : suspend (FlowCollector<List<ProductSummary>>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<ProductSummary>>, throwable: Throwable) {
        collector.emit(emptyList())
    }
}
