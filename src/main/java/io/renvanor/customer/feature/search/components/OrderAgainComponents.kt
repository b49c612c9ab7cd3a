/*
 * Lays out the order-again part of the search screen. OrderAgainSection shows a titled
 * ProductSection of the given products, passing the cart, favourite and navigation callbacks
 * straight through. When asked, it adds the payment methods and fees row below, wrapped in
 * spacing. RowPaymentOptionAndFees is a thin wrapper that maps its two callbacks onto
 * ActionButtonContent's click and long click.
 */
package io.renvanor.customer.feature.search.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.common.ui.ActionButtonContent
import io.renvanor.customer.common.ui.ProductSection
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Order again products, optionally followed by the payment methods and fees row
 */
@Composable
fun OrderAgainSection(
    orderAgainProducts: List<ProductSummaryUi>,
    displayPaymentMethodsAndFees: Boolean,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavoriteClick: (String, Boolean) -> Unit,
    navigateToProductDetails: (String) -> Unit,
    navigateToSeeAll: () -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
) {
    // The recommendations test tag wraps only the product section, not the fees row that may
    // follow it.
    TestTagContainer(stringResource(R.string.test_tag_product_recommendations)) {
        // ProductSection spells its favourite parameter onFavouriteClick, and it receives this
        // function's onFavoriteClick.
        ProductSection(
            title = stringResource(id = R.string.search_order_again),
            products = orderAgainProducts,
            onAddClick = onAddClick,
            onRemoveClick = onRemoveClick,
            onFavouriteClick = onFavoriteClick,
            navigateToProductDetails = navigateToProductDetails,
            navigateToSeeAll = navigateToSeeAll,
        )
    }

    // When the flag is false, nothing is drawn after the products. When it is true, the row sits
    // between two grid1-high spacers and is inset horizontally by grid2.
    if (displayPaymentMethodsAndFees) {
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))
        RowPaymentOptionAndFees(
            modifier = Modifier
                .padding(horizontal = LocalJungleDimensions.current.grid2),
            onFeesClick = onFeesClick,
            onPaymentClick = onPaymentMethodsClick,
        )
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))
    }
}

/**
 * The payment methods and fees row under the order-again products: a tap opens the delivery
 * fees, a long press the payment methods, as the product grids' fees row does.
 */
@Composable
fun RowPaymentOptionAndFees(
    modifier: Modifier = Modifier,
    onFeesClick: () -> Unit,
    onPaymentClick: () -> Unit,
) {
    // The caller's modifier is passed on unchanged, so padding such as the grid2 inset from
    // OrderAgainSection applies to the button content itself.
    ActionButtonContent(modifier = modifier, onClick = onFeesClick, onLongClick = onPaymentClick)
}
