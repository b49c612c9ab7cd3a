package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

// Lazy list item content showing the cart items title
fun CartProductsItem(
    title: String,
    onSelect: (CartScreenAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    CartItemsTitle(
        title = title,
        onSelect = onSelect
    )
}
