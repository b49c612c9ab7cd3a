/*
 * Builds the item lambda for a lazy list of product cards. Each call looks up the product at the
 * given index, maps its fields onto a ProductCard and wires the four card callbacks through the
 * small action classes that each bind that product. A spacer separates consecutive cards.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.uicore.component.productcards.ProductCard
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The function is not composable itself; it returns the composable lambda, which captures both
 * lists once and reads them per index. products[index] throws if the index is outside products.
 */
fun ProductItemContent(
    products: List<ProductSummaryUi>,
    lastIndexProducts: List<ProductSummaryUi>,
    onFavoriteClick: (productId: String, addToFavorites: Boolean) -> Unit,
    onProductClick: (productId: String) -> Unit,
    onAddClick: (cartValidationData: CartValidationData) -> Unit,
    onRemoveClick: (removeFromCartData: RemoveFromCartData) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val product = products[index]
    ProductCard(
        nameAndInfo = product.nameAndInfo,
        info = product.caption,
        price = product.price,
        preDiscountPrice = product.discountInfo?.preDiscountedPrice,
        badges = product.badges,
        label = product.productLabel,
        imageUrl = product.imageUrl,
        quantity = product.numberInCart,
        isVisible = false,
        isSelected = product.isFeatured,
        isFavorite = product.isFavourite,
        contentDescription = product.contentDescription,
        onFavouriteClick = FavoriteClickAction(onFavoriteClick, product),
        onClick = ProductClickAction(product, onProductClick),
        onAddClick = AddToCartAction(product, onAddClick),
        onRemoveClick = RemoveFromCartAction(product, onRemoveClick),
    )

    if (index != lastIndexProducts.lastIndex) {
        // A grid2 gap follows every card except the one whose index equals
        // lastIndexProducts.lastIndex; with three products, spacers come after indices 0 and 1
        // only.
        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid2),
        )
    }
}
