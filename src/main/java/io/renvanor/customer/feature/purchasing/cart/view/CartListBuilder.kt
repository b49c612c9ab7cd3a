/*
 * Fills the cart's lazy list through two calls on the given LazyListScope. The first carries a
 * CartSummaryItem built on the stored modifier, and the second carries
 * CartViewComposables.lambda5.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

class CartListBuilder(private val modifier: Modifier): Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        androidx.compose.foundation.lazy.j0.a(
            listScope,
            null,
            com.google.android.gms.common.wrappers.a.B(-1822568938, CartSummaryItem(modifier), true),
            3
        )
        androidx.compose.foundation.lazy.j0.a(listScope, null, CartViewComposables.lambda5, 3)
    }
}
