/*
 * Fills a lazy row with one leading spacerLambda item followed by four CartRowItemLambda items;
 * startPadding reaches each as its itemWidth and endPadding as its itemSpacing.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.j0
import androidx.compose.foundation.lazy.m0

class CartItemsRowLambda(val startPadding: Float, val endPadding: Float) :
    Function1<m0, Unit> {

    override fun invoke(LazyRow: m0) {
        j0.a(LazyRow, null, CartViewComposables.spacerLambda, 3)
        // 1 until 5 runs for 1, 2, 3 and 4, giving four items.
        for (item in 1 until 5) {
            j0.a(
                LazyRow,
                null,
                com.google.android.gms.common.wrappers.a.B(
                    1444386207,
                    CartRowItemLambda(startPadding, endPadding),
                    true
                ), 3
            )
        }
    }
}
