package io.renvanor.customer.uicore.component.productcards.internal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Restarts the composable with the same arguments on recomposition.
class ComposableTitleLambda(
    val changed: Int,
    val modifier: Modifier,
    val discount: String,
    val price: String,
) : Function2<Composer, Int, Unit> {
    /**
     * Bit 0 of changed is always set on restart; modifier, discount and price are passed on as
     * stored.
     */
    override fun invoke(composer: Composer, default: Int): Unit {
        PriceColumn(modifier = modifier, discount = discount, price = price,
            composer = composer, changed = this.changed or 0b0001)
    }
}
