/*
 * Sets the view model to a loading state under the recently-ordered title. It then hands
 * launchFetch a fetch that asks the data provider for recently ordered products of a given store
 * id.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.feature.seeall.domain.SeeAllTitle
import kotlinx.coroutines.CoroutineScope

private class LoadRecentlyOrderedProductsJob(
    private val viewModel: SeeAllViewModel,
) : suspend (CoroutineScope) -> Unit {
    private fun run() {
        // The state is set before launchFetch is called, so the loading value is already in place
        // when the fetch is started.
        viewModel.state.value = SeeAllState.Loading(SeeAllTitle.RecentlyOrderedTitle)
        SeeAllViewModel.launchFetch(viewModel, RecentlyOrderedProductsFetch(viewModel))
    }

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    private class RecentlyOrderedProductsFetch(
        private val viewModel: SeeAllViewModel,
    ) : suspend (String) -> Resource<List<Product>> {
        override suspend fun invoke(
            storeId: String,
        ): Resource<List<Product>> = viewModel.dataProvider.getRecentlyOrderedProducts(storeId)
    }
}
