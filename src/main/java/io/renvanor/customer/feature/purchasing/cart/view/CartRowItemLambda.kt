/*
 * Lays out one entry of the cart item row: a p.f call whose modifier carries itemWidth and the
 * fixed value 242, with the grid0_5 dimension and dividerLambda as content, followed by a Spacer
 * whose modifier carries itemSpacing.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.u1
import androidx.compose.runtime.i
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

class CartRowItemLambda(val itemWidth: Float, val itemSpacing: Float) :
    Function3<androidx.compose.foundation.lazy.g, i, Int, Unit> {
    override fun invoke(lazyItemScope: androidx.compose.foundation.lazy.g, composer: i, changed: Int) {
        // Mask 0x51 keeps bits 0, 4 and 6; the body runs unless the result is exactly 16 and r()
        // returns true, so changed = 16 with r() true only calls x().
        if ((changed and 0x51) != 16 || !composer.r()) {
            val modifier = androidx.compose.ui.h.a.b
            androidx.activity.p.f(
                u1.j(
                    u1.o(modifier, itemWidth),
                    242.0f
                ), null, 0L, null,
                (composer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).grid0_5,
                CartViewComposables.dividerLambda, composer, 1572870, 30
            )
            androidx.compose.foundation.layout.Spacer(u1.o(modifier, itemSpacing), composer, 0)
        } else {
            composer.x()
        }
    }
}
