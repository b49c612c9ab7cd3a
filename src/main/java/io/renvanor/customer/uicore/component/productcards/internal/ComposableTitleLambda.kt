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
     * Modifier, discount and price are passed on as stored.
     */
    override fun invoke(composer: Composer, default: Int): Unit {
        PriceColumn(modifier = modifier, preDiscountedPrice = discount, price = price)
    }
}
