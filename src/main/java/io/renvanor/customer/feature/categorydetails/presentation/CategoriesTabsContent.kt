/*
 * Composable body that, unless skipped, shows the category tabs for loaded home content, passing
 * its categories, the shared pager state and the action callback to CategoriesTabs.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.runtime.Composer
import com.google.accompanist.pager.PagerState
import io.renvanor.customer.feature.home.presentation.models.HomeUiState

class CategoriesTabsContent(
    val content: HomeUiState.Content,
    val pagerState: PagerState,
    val onAction: (CategoriesViewModel.Action) -> Unit,
    val parentChanged: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CategoriesScreenKt.CategoriesTabs(
                content.categories,
                pagerState,
                onAction,
                composer,
                (parentChanged shr 15) and 0x380,
            )
        }
    }
}
