/*
 * Lazy list item that draws CartSummary with the state's paymentMethodsAndFeesText and forwards
 * the action callback unchanged.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenState
import kotlin.jvm.internal.Lambda

class SummaryItem(
    private val uiState: CartScreenState,
    private val onAction: (CartScreenAction) -> Unit,
    private val changedFlags: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        itemView: Int
    ) {
        // The item is skipped only when itemView masked with 0x51 is exactly 0x10 and the composer
        // is skipping. Otherwise it redraws.
        val flag = itemView.and(0x51)
        if (flag == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The flags shift changedFlags right by 3 and keep bits 0x70. For example, 0x380
            // becomes 0x70, and 0x0F becomes 0.
            CartSummary(
                text = uiState.paymentMethodsAndFeesText,
                onAction = onAction,
                composer = composer,
                changed = changedFlags.shr(3).and(0x70)
            )
        }
    }
}
