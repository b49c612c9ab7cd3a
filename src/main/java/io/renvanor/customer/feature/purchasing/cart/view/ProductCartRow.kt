/*
 * Renders one cart product row. Bundles get CartProductCardLarge and all other products get
 * CartProductCardSmall, and both forward to ProductCard. Every card callback becomes a CartAction
 * carrying the "cart" source and goes to processAction. A grid2 spacer follows each row.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction
import io.renvanor.customer.uicore.component.productcards.ProductCard
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun CartProductItem(
    product: ProductSummaryUi,
    processAction: (CartAction) -> Unit
) {
    // Tag sent with every action of the row.
    val source = "cart"

    // Both cards get the same modifier: horizontal grid2 padding and a test tag read from a string
    // resource, so tests find every row by one tag.
    val modifier = Modifier
        .padding(horizontal = LocalJungleDimensions.current.grid2)
        .testTag(stringResource(R.string.test_tag_cart_products_item))

    // Add and remove send the product's own cartValidationData and removeFromCartData. These
    // lambdas are rebuilt on each recomposition, unlike productClick.
    val cartValidationClick = { processAction.invoke(CartAction.AddToCart(product.cartValidationData, source)) }
    val removeFromCartClick = { processAction.invoke(CartAction.Remove(product.removeFromCartData, source)) }
    // The remember keys leave out product, so the id arrives as an argument instead of being
    // captured. The small-card branch binds product.id at its call site.
    val productClick = remember(processAction, source) {
        { productId: String -> processAction.invoke(CartAction.ProductClick(productId, source)) }
    }

    // The card reports the new favourite state, and it is sent together with product.id.
    val favouriteClick = { isFavourite: Boolean -> processAction.invoke(CartAction.FavouriteClick(product.id, isFavourite, source)) }

    // Bundles use the large card, which binds the clicked id itself. Everything else uses the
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
        // The small card takes a click with no argument, so product.id is bound here in a new
        // lambda on every recomposition.
        CartProductCardSmall(
            modifier = modifier,
            product = product,
            onFavouriteChange = favouriteClick,
            onProductClick = { productClick.invoke(product.id) },
            onCartValidationClick = cartValidationClick,
            onRemoveClick = removeFromCartClick
        )
    }



    // This spacer sits after either card in the caller's layout and puts a grid2 gap below each
    // row.
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
}

/**
 * imageUrl is passed on as is, and the card binds product.id into onProductClick for its own
 * onClick.
 */
@Composable
fun CartProductCardLarge(
    modifier: Modifier,
    product: ProductSummaryUi,
    onFavouriteChange: (isFavourite: Boolean) -> Unit,
    onProductClick: (String) -> Unit,
    onCartValidationClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // preDiscountPrice receives the pre-discount price, or null without discountInfo. The built
    // card lists no bundle products.
    ProductCard(
        nameAndInfo = product.nameAndInfo,
        info = product.caption,
        price = product.price,
        preDiscountPrice = product.discountInfo?.preDiscountedPrice,
        imageUrl = product.imageUrl,
        badges = product.badges,
        label = product.productLabel,
        isVisible = false,
        quantity = product.numberInCart,
        isSelected = product.isFeatured,
        isFavorite = product.isFavourite,
        contentDescription = product.contentDescription,
        modifier = modifier,
        onClick = { onProductClick(product.id) },
        onAddClick = onCartValidationClick,
        onRemoveClick = onRemoveClick,
        onFavouriteClick = onFavouriteChange
    )
}

/**
 * Apart from the argument-free click and the imageUrl handling, this passes ProductCard the same
 * arguments as CartProductCardLarge.
 */
@Composable
fun CartProductCardSmall(
    modifier: Modifier,
    product: ProductSummaryUi,
    onFavouriteChange: (isFavourite: Boolean) -> Unit,
    onProductClick: () -> Unit,
    onCartValidationClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // A null imageUrl is passed as an empty string, and isSelected follows isFeatured.
    ProductCard(
        nameAndInfo = product.nameAndInfo,
        info = product.caption,
        price = product.price,
        preDiscountPrice = product.discountInfo?.preDiscountedPrice,
        imageUrl = product.imageUrl.orEmpty(),
        badges = product.badges,
        label = product.productLabel,
        isVisible = false,
        quantity = product.numberInCart,
        isSelected = product.isFeatured,
        isFavorite = product.isFavourite,
        contentDescription = product.contentDescription,
        modifier = modifier,
        onClick = onProductClick,
        onAddClick = onCartValidationClick,
        onRemoveClick = onRemoveClick,
        onFavouriteClick = onFavouriteChange
    )
}
