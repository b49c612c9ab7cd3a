/*
 * A suspend function object that emits one empty product list to the collector and completes,
 * without reading any stored data.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveFavoritesCollector : suspend (FlowCollector<List<ProductSummary>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<ProductSummary>>) = collector.emit(emptyList())
}
