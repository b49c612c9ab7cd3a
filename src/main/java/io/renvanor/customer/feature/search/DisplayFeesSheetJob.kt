/*
 * Sends a NavigateBack effect through the view model's effects channel.
 */
package io.renvanor.customer.feature.search

class DisplayFeesSheetJob(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        viewModel.effects.send(SearchEffect.NavigateBack)
    }
}
