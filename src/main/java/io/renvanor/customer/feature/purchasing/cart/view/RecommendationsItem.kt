/*
 * Lazy list item that draws RecommendationsSection from the state's recommendationItems. The
 * caller's LazyListState and action callback are passed through as given, so scroll position stays
 * with the caller.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenState
import kotlin.jvm.internal.Lambda

class RecommendationsItem(
    private val uiState: CartScreenState,
    private val lazyListState: LazyListState,
    private val onAction: (CartScreenAction) -> Unit,
    private val changedFlags: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        itemView: Int
    ) {
        // The item is skipped only when itemView masked with 0x51 is exactly 0x10 and the composer
        // reports skipping. Any other value redraws it.
        val flag = itemView.and(0x51)
        if (flag == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The flags keep only bits 0x380 of changedFlags and set 8. For example, 0x3FF becomes
            // 0x388, and 0 becomes 8.
            RecommendationsSection(
                recommendationItems = uiState.recommendationItems,
                lazyListState = lazyListState,
                processAction = onAction,
                composer = composer,
                changed = changedFlags.and(0x380).or(8)
            )
        }
    }
}
