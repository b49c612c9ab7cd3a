/*
 * Recomposition entry that repeats a CategoriesTabs call with the arguments and flags captured
 * when it was built.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.compose.runtime.Composer
import com.google.accompanist.pager.PagerState
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import kotlinx.collections.immutable.ImmutableList

/** Re-runs the category tabs when their scope is recomposed. */
class CategoriesTabsHost(
    val categories: ImmutableList<CategoryPreview>,
    val pagerState: PagerState,
    val onAction: (CategoriesViewModel.Action) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The incoming int is ignored. The stored flags are passed with bit 0 set, so 0x40 becomes
        // 0x41 and 0x41 stays 0x41.
        CategoriesScreenKt.CategoriesTabs(categories, pagerState, onAction, composer, changed or 1)
    }
}
