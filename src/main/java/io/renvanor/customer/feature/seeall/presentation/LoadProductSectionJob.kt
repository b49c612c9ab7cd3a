/*
 * Shows a loading state titled with the section's text, then passes launchFetch a fetch that
 * requests one product section by id for a given store id. Each job keeps the id and title it was
 * built with, so one instance serves a single section.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.feature.seeall.domain.SeeAllTitle
import kotlinx.coroutines.CoroutineScope

private class LoadProductSectionJob(
    private val viewModel: SeeAllViewModel,
    private val sectionId: String,
    private val sectionTitle: String,
) : suspend (CoroutineScope) -> Unit {
    private fun run() {
        // The loading title is built from sectionTitle; the fetch below asks for the section by its id.
        viewModel.state.value = SeeAllState.Loading(SeeAllTitle.TextSectionTitle(sectionTitle))
        SeeAllViewModel.launchFetch(viewModel, ProductSectionFetch(viewModel, sectionId))
    }

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * Holds the section id so that getProductSection receives both it and the store id supplied
     * when the fetch is invoked.
     */
    private class ProductSectionFetch(
        private val viewModel: SeeAllViewModel,
        private val sectionId: String,
    ) : suspend (String) -> Resource<List<Product>> {
        override suspend fun invoke(
            storeId: String,
        ): Resource<List<Product>> = viewModel.dataProvider.getProductSection(sectionId, storeId)
    }
}
