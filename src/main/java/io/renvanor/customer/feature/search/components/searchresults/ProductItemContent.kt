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
 * Builds the content for each index. products supplies the card, and lastIndexProducts only
 * decides the spacing. Every composition creates new action objects bound to the product at that
 * index.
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
        name = product.nameAndInfo,
        storeName = product.caption,
        itemPrice = product.price,
        itemActualPrice = product.discountInfo?.preDiscountedPrice,
        badges = product.badges,
        productLabel = product.productLabel,
        imageUrl = product.imageUrl,
        numberInCart = product.numberInCart,
        isOutOfStock = product.isOutOfStock,
        isAvailable = product.isAddToCartEnabled,
        isFavourite = product.isFavourite,
        cardDescription = product.contentDescription,
        onFavoriteClick = FavoriteClickAction(onFavoriteClick, product),
        onCardClick = ProductClickAction(product, onProductClick),
        onAddClick = AddToCartAction(product, onAddClick),
        onRemoveClick = RemoveFromCartAction(product, onRemoveClick),
    )

    if (index != lastIndexProducts.lastIndex) {
        // Adds a gap only between cards. With 3 products lastIndex is 2, so spacers follow indexes
        // 0 and 1 and none follows the last. An empty list renders no items at all.
        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid2),
        )
    }
}
