/*
 * Renders the search results area according to state: a skeleton while loading, a keyboard-hiding
 * lazy list of product cards when there are results, an empty-results layout when nothing matched,
 * and nothing at all when idle or in any other state. ProductList assembles the LazyColumn, its
 * padding and the nested scroll connection, and hands the list contents to ProductListContent.
 * SearchResultsScreen only chooses what to draw and passes the callbacks through unchanged.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.search.SearchResultState
import io.renvanor.customer.feature.search.SearchState
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun ProductList(
    products: List<ProductSummaryUi>,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onProductClick: (productId: String) -> Unit,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavoriteClick: (productId: String, addToFavorites: Boolean) -> Unit,
    showFooter: Boolean,
) {
    // The controller is read during composition and may be null, which the connection tolerates.
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember has no keys, so the connection is built once on first composition and keeps the
    // controller read at that time for as long as ProductList stays in the composition.
    val nestedScrollConnection =
        remember {
            KeyboardHidingNestedScrollConnection(keyboardController)
        }

    // Content padding is grid2 at the sides and grid3 above the first item and below the last.
    LazyColumn(
        contentPadding =
            PaddingValues(
                horizontal = LocalJungleDimensions.current.grid2,
                vertical = LocalJungleDimensions.current.grid3,
            ),
        modifier =
            Modifier
                .nestedScroll(nestedScrollConnection),
        content =
            ProductListContent(
                products = products,
                onFeesClick = onFeesClick,
                onPaymentMethodsClick = onPaymentMethodsClick,
                onProductClick = onProductClick,
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                onFavoriteClick = onFavoriteClick,
                showFooter = showFooter,
            ),
    )
}

@Composable
fun SearchResultsScreen(
    state: SearchState,
    productSuggestionBottomSheetState: ModalBottomSheetState,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavoriteClick: (productId: String, addToFavorites: Boolean) -> Unit,
    navigateToProductDetails: (productId: String) -> Unit,
    navigateToSeeAll: () -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    productSuggestionFormState: ProductSuggestionFormUiState,
) {
    // Binding searchResultState lets each branch use the smart-cast subtype's fields, such as
    // products and displayPaymentMethodsAndFees.
    when (val searchResultState = state.searchResultState) {
        is SearchResultState.Loading -> {
            SearchResultsSkeleton()
        }
        is SearchResultState.Content -> {
            // Product taps become navigation to that product's details, and the footer appears
            // only when the state asks to display payment methods and fees.
            ProductList(
                products = searchResultState.products,
                onFeesClick = onFeesClick,
                onPaymentMethodsClick = onPaymentMethodsClick,
                onProductClick = navigateToProductDetails,
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                onFavoriteClick = onFavoriteClick,
                showFooter = searchResultState.displayPaymentMethodsAndFees,
            )
        }
        is SearchResultState.EmptyResults -> {
            // Empty results show orderAgainProducts from the outer state instead, along with the
            // suggestion sheet, the form and see-all navigation.
            EmptySearchResults(
                orderAgainProducts = state.orderAgainProducts,
                productSuggestionBottomSheetState = productSuggestionBottomSheetState,
                showFooter = searchResultState.displayPaymentMethodsAndFees,
                productSuggestionFormState = productSuggestionFormState,
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                onFavoriteClick = onFavoriteClick,
                onFeesClick = onFeesClick,
                onPaymentMethodsClick = onPaymentMethodsClick,
                navigateToProductDetails = navigateToProductDetails,
                navigateToSeeAll = navigateToSeeAll,
            )
        }
        is SearchResultState.Idle -> {
        }
        else -> {
        }
    }
}
