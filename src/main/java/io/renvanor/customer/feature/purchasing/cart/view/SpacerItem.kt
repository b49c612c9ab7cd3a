/*
 * Lazy list item that adds a vertical blank gap of a fixed height.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class SpacerItem(private val spacing: Float) :
    Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        itemView: Int
    ) {
        // Skips only when masking with 0x51 gives 0x10 while the composer is skipping.
        val flag = itemView.and(0x51)
        if (flag == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // spacing is read directly as dp, so 8f gives an 8.dp gap.
            Spacer(Modifier.height(Dp(spacing)))
        }
    }
}
