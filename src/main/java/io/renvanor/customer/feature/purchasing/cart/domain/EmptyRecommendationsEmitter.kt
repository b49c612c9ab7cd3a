/*
 * A suspend function object that, when invoked with a flow collector, emits exactly one empty
 * product list and then returns.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyRecommendationsEmitter : suspend (FlowCollector<List<ProductSummary>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<ProductSummary>>) = collector.emit(emptyList())
}
