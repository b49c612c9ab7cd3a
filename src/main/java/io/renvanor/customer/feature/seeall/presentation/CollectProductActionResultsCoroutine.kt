/*
 * Keeps viewModel.state in sync with the screen entity and the product map: after both have
 * emitted, each new value from either one rebuilds a Content state from the latest pair.
 */
package io.renvanor.customer.feature.seeall.presentation

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class CollectProductActionResultsCoroutine(private val viewModel: SeeAllViewModel) {
    suspend operator fun invoke() {
        // State is written inside the combine block, so the empty collectLatest only starts the
        // flow and keeps it running.
        viewModel.seeAllEntities.combine(viewModel.dependencies.products()) { seeAllEntity, products ->
            viewModel.state.value =
                SeeAllState.Content(
                    title = seeAllEntity.title,
                    products = viewModel.productMapper.buildProducts(
                        products = seeAllEntity.products,
                        productHashMap = products,
                        countryCode = viewModel.userSession.e().d
                    ),
                    displayPaymentMethodsAndFees = viewModel.paymentConfig.displayPaymentMethodsAndFees()
                )
        }.collectLatest {}
    }
}
