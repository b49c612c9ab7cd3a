/*
 * Click callback for one category tab, built with that tab's index into the shared category list.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import com.google.accompanist.pager.PagerState
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reports the clicked category and moves the pager to its page. */
class CategoryItemClickHandler(
    val categories: ImmutableList<CategoryPreview>,
    val index: Int,
    val onAction: (CategoriesViewModel.Action) -> Unit,
    val scope: CoroutineScope,
    val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        // An index outside the list throws here, before any action is sent.
        val category = categories[index]
        // The action carries the whole list and is sent synchronously. The page scroll below is
        // only launched in the scope, so the action is sent before the scroll starts.
        onAction(CategoriesViewModel.Action.CategoryClicked(category.id, category.name, categories))
        scope.launch {
            pagerState.animateScrollToPage(index, 0.0f)
        }
    }
}
