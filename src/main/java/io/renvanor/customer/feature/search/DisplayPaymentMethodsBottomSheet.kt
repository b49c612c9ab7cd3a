/*
 * Sends the search-submitted effect to the view model's effect channel, suspending until the
 * channel accepts it.
 */
package io.renvanor.customer.feature.search

public class DisplayPaymentMethodsBottomSheet(
    private val viewModel: SearchViewModel
) {
    public suspend fun run() {
        viewModel.effectChannel.send(SearchEffect.SearchSubmitted)
    }
}
