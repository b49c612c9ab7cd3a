/*
 * Draws the SearchBar with the current query text. Its clear, submit and input callbacks become
 * handlers that dispatch actions to the view model.
 */
package io.renvanor.customer.feature.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import io.renvanor.customer.feature.search.components.SearchBar

class SearchContentComposable(
    private val queryState: State<String>,
    private val onBack: () -> Unit,
    private val contentFlags: Int,
    private val viewModel: SearchViewModel,
) : (Composer, Int) -> Unit {
    /**
     * New handler instances are built on every call. Only bits 4 to 6 of contentFlags reach
     * SearchBar, shifted to bits 16 to 18: 0x70 gives 0x70000, and 0x0F gives 0.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the masked change bits equal 2 and the composer permits
        // skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The first argument is left to its default (default mask 1).
            SearchBar(
                null,
                queryState.value,
                ClearSearchHandler(viewModel),
                QueryChangeHandler(viewModel, queryState),
                QueryInputHandler(viewModel),
                onBack,
                composer,
                contentFlags shl 12 and 0x70000,
                1,
            )
        }
    }
}
