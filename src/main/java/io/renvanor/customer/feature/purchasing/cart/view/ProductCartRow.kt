package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import io.renvanor.common.testTags.LocalTestTags
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.customer.uicore.component.productcards.ProductCardLarge
import io.renvanor.customer.uicore.component.productcards.ProductCardSmall
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.persistentListOf

@Composable
fun CartProductItem(
    product: ProductSummaryUi,
    processAction: (CartScreenAction) -> Unit
) {
    // Tag sent with the validation, product and favourite actions. Removal uses the
    // CartSource.CART enum instead.
    val source = "cart"

    val modifier = Modifier
        .padding(horizontal = LocalJungleDimensions.current.grid2)
        .testTag(LocalTestTags.current.productCartCard)

    // Add-to-cart taps on either card send this validation action with cartValidationData rather
    // than adding the product directly.
    val cartValidationClick = { processAction.invoke(CartScreenAction.CartValidationClicked(product.cartValidationData, source)) }
    val removeFromCartClick = { processAction.invoke(CartScreenAction.RemoveProductClicked(
        product.removeFromCartData,
        CartSource.CART
    )) }
    // Only this callback is remembered. The other lambdas here are rebuilt on every recomposition.
    val productClick = remember(processAction, source) {
        { productId: String -> processAction.invoke(CartScreenAction.ProductClicked(productId, source)) }
    }

    val favouriteClick = { isFavourite: Boolean -> processAction.invoke(CartScreenAction.FavouriteClicked(product.id, source, isFavourite)) }

    // Bundles use the large card, which also lists the bundle's products. Everything else uses the
    // small card.
    if (product.isBundle) {
        CartProductCardLarge(
            modifier = modifier,
            product = product,
            onFavouriteChange = favouriteClick,
            onProductClick = productClick,
            onCartValidationClick = cartValidationClick,
            onRemoveClick = removeFromCartClick,
        )
    } else {
        // The small card's click takes no id, so the current product's id is bound here.
        CartProductCardSmall(
            modifier = modifier,
            product = product,
            onFavouriteChange = favouriteClick,
            onProductClick = { productClick.invoke(product.id) },
            onCartValidationClick = cartValidationClick,
            onRemoveClick = removeFromCartClick
        )
    }



    // Adds a grid2 gap below every item, including the last one.
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
}

@Composable
fun CartProductCardLarge(
    modifier: Modifier,
    product: ProductSummaryUi,
    onFavouriteChange: (isFavourite: Boolean) -> Unit,
    onProductClick: (String) -> Unit,
    onCartValidationClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // discountedPrice receives the pre-discount price, or null without discountInfo. A null
    // bundleProducts becomes an empty list.
    ProductCardLarge(
        modifier = modifier,
        imageUrl = product.imageUrl,
        id = product.id,
        nameAndInfo = product.nameAndInfo,
        caption = product.caption,
        price = product.price,
        discountedPrice = product.discountInfo?.preDiscountedPrice,
        badges = product.badges,
        productLabel = product.productLabel,
        numberInCart = product.numberInCart,
        isOutOfStock = product.isOutOfStock,
        isAddToCartEnabled = product.isAddToCartEnabled,
        isFavourite = product.isFavourite,
        contentDescription = product.contentDescription,
        bundleProducts = product.bundleProducts ?: persistentListOf(),
        onProductClick = onProductClick,
        onAddToCartClick = onCartValidationClick,
        onRemoveCartClick = onRemoveClick,
        onFavouriteChange = onFavouriteChange
    )
}

@Composable
fun CartProductCardSmall(
    modifier: Modifier,
    product: ProductSummaryUi,
    onFavouriteChange: (isFavourite: Boolean) -> Unit,
    onProductClick: () -> Unit,
    onCartValidationClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // A null imageUrl is passed as an empty string, and isNewProduct follows isFeatured.
    ProductCardSmall(
        modifier = modifier,
        imageUrl = product.imageUrl.orEmpty(),
        nameAndInfo = product.nameAndInfo,
        caption = product.caption,
        price = product.price,
        badges = product.badges,
        discountedPrice = product.discountInfo?.preDiscountedPrice,
        numberInCart = product.numberInCart,
        isOutOfStock = product.isOutOfStock,
        isAddToCartEnabled = product.isAddToCartEnabled,
        isFavourite = product.isFavourite,
        contentDescription = product.contentDescription,
        productLabel = product.productLabel,
        onProductClick = onProductClick,
        onAddToCartClick = onCartValidationClick,
        onRemoveCartClick = onRemoveClick,
        onFavouriteChange = onFavouriteChange,
        isNewProduct = product.isFeatured
    )
}
