package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class CartItemWrapper(private val pendingItemId: Int, private val defaults: Int, private val modifier: Modifier): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of pendingItemId, so 4 becomes 5; changed is ignored.
        FreeProductsList(pendingItemId or 1, defaults, composer, modifier)
    }
}
