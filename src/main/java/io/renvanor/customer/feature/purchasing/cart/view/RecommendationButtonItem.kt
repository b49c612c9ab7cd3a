/*
 * Lazy list item that shows the empty-cart content. Selecting a product there sends
 * CartScreenAction.DismissRecommendations to onItemAction.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import kotlin.jvm.internal.Lambda

class RecommendationButtonItem(changedFlags: Int, private val onItemAction: (CartScreenAction) -> Unit) :
    Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        itemView: Int
    ) {
        // The item redraws unless itemView masked with 0x51 equals 0x10 while the composer is
        // skipping. For example, 0x30 masks to 0x10, so it can skip.
        val flag = itemView.and(0x51)
        if (flag == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The callback ignores which product was chosen, and the flags passed are 0.
            showEmptyCart(
                onSelectProduct = { onItemAction(CartScreenAction.DismissRecommendations) },
                composer = composer,
                changed = 0
            )
        }
    }
}
