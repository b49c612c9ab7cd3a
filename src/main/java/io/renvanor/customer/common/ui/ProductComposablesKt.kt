/*
 * Shows product summaries in a two-column lazy grid and maps a single product onto the shared card
 * component. ProductsGrid sets the theme background, padding and spacing, then passes the
 * products, showFees and every callback to ProductGridBuilder inside the grid scope. ProductCard
 * unpacks a ProductSummaryUi and wraps each callback so that a card event reports that product's
 * own cart data or id.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.uicore.component.productcards.ProductCard as ProductCardComponent
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ProductsGrid(modifier: Modifier = Modifier, products: ImmutableList<ProductSummaryUi>, onAddClick: (CartValidationData) -> Unit, onRemoveClick: (RemoveFromCartData) -> Unit, onFavouriteClick: (productId: String, isFavourite: Boolean) -> Unit, onCardClick: (String) -> Unit, onFeesClick: () -> Unit, onPaymentMethodsClick: () -> Unit, showFees: Boolean) {
    TestTagContainer(tagName = stringResource(R.string.test_tag_lazy_products_grid)) {
        val colors = AppTheme.colors
        val dimens = JungleDimensionsProvider.current

        // Fixed(2) always gives two equal columns whatever the screen width; the padding order is
        // start, top, end, bottom, so grid2 sits on the sides and grid1_5 above and below,
        // matching the gap between cells.
        LazyVerticalGrid(columns = GridCells.Fixed(2),
            modifier = modifier
                .background(colors.background)
                .fillMaxSize()
            , contentPadding = PaddingValues(dimens.grid2, dimens.grid1_5, dimens.grid2, dimens.grid1_5)
            , verticalArrangement = Arrangement.spacedBy(dimens.grid1_5)
            , horizontalArrangement = Arrangement.spacedBy(dimens.grid1_5)

        ) {
            // Arguments are positional, so this order must follow ProductGridBuilder's parameter
            // list; showFees is second here, unlike in ProductsGrid's own signature.
            productGridBuilder(products, showFees, onAddClick, onRemoveClick, onFavouriteClick, onCardClick, onFeesClick, onPaymentMethodsClick)(this)
        }
    }
}

@Composable
fun ProductCard(product: ProductSummaryUi, onAddClick: (CartValidationData) -> Unit, onRemoveClick: (RemoveFromCartData) -> Unit, onFavouriteClick: (productId: String, isFavourite: Boolean) -> Unit, onCardClick: (String) -> Unit) = with(product) {
    // The favourite and card callbacks report the product's id; preDiscountPrice is null when
    // there is no discount.
    ProductCardComponent(nameAndInfo = nameAndInfo, info = caption, price = price, preDiscountPrice = discountInfo?.preDiscountedPrice, imageUrl = imageUrl, badges = badges, label = productLabel, isVisible = false, quantity = numberInCart, isSelected = isFeatured, isFavorite = isFavourite, contentDescription = contentDescription, onClick = { onCardClick(id) }, onAddClick = { onAddClick(cartValidationData) }, onRemoveClick = { onRemoveClick(removeFromCartData) }, onFavouriteClick = { isFavourite -> onFavouriteClick(id, isFavourite) })
}
