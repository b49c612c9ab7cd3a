/*
 * Binds a modifier and a click handler into a two-argument function that forwards them to c.f,
 * passing the stored changedFlags with bit 0 set and ignoring the changed value it is called with.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.i

class CartSecondaryButtonLambda(
    val changedFlags: Int,
    val defaultFlags: Int,
    val modifier: androidx.compose.ui.h,
    val onClick: () -> Unit
) : Function2<i, Int, Unit> {
    override fun invoke(composer: i, changed: Int) {
        androidx.appcompat.c.f(
            changedFlags or 1,
            defaultFlags,
            composer,
            modifier,
            onClick
        )
    }
}
