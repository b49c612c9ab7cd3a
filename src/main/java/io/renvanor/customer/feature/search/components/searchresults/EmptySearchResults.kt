/*
 * Shows the search screen when a query returns no results. It renders a message whose button opens
 * a product-suggestion bottom sheet, and below that message it can show a list of products to
 * order again. EmptySearchResults wraps everything in SuggestionSheet, using the sheet state
 * supplied by the caller. It builds one callback that hides the keyboard and opens the sheet, and
 * that callback reaches the message button in both layouts. A snapshotFlow effect keeps the
 * keyboard in step with the sheet. Cart, favorite, fee, payment and navigation callbacks pass
 * through unchanged to OrderAgainSection.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.search.components.searchresults.AddToCartAction
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.search.components.OrderAgainSection
import io.renvanor.customer.uicore.component.alertPopup
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import kotlinx.coroutines.launch

/**
 * ModalBottomSheetState needs the Material opt-in, and LocalSoftwareKeyboardController needs the
 * Compose UI opt-in.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun EmptySearchResults(
    orderAgainProducts: List<ProductSummaryUi>,
    productSuggestionBottomSheetState: ModalBottomSheetState,
    showFooter: Boolean,
    productSuggestionFormState: ProductSuggestionFormUiState,
    onAddClick: (AddToCartAction) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavoriteClick: (id: String, isFavorite: Boolean) -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    navigateToProductDetails: (id: String) -> Unit,
    navigateToSeeAll: () -> Unit,
) {
    val modalSheetState = productSuggestionBottomSheetState
    val keyboardController = LocalSoftwareKeyboardController.current
    // ModalBottomSheetState.show and hide are suspend functions, so click handlers launch them in
    // this composition-scoped coroutine scope.
    val coroutineScope = rememberCoroutineScope()

    // Keep the software keyboard in sync with the suggestion sheet's visibility
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts a single collector when this composable enters composition.
        // snapshotFlow emits only when isVisible changes, so each open or close of the sheet
        // triggers exactly one keyboard call.
        snapshotFlow {
            productSuggestionBottomSheetState.isVisible
        }.collect { isSheetVisible ->
            if (isSheetVisible.not()) {
                // The keyboard controller can be null; the ?. call then skips the keyboard change
                // without failing.
                keyboardController?.hide()
            } else {
                keyboardController?.show()
            }
        }
    }

    // On submit, the form handler runs first and then the sheet hides in a coroutine, so the
    // submit happens even if the hide animation is interrupted.
    SuggestionSheet(
        term = productSuggestionFormState.suggestionText,
        modalSheetState = modalSheetState,
        onSubmitClick = {
            productSuggestionFormState.onSubmitClick()
            coroutineScope.launch { modalSheetState.hide() }
        },
        onSuggestionTextChange = productSuggestionFormState.onInputChange,
    ) {
        // This lambda is defined once so the suggestion button behaves the same in both branches
        // below.
        val showProductSuggestionsBottomSheet: () -> Unit = {
            coroutineScope.launch {
                // The keyboard is hidden before show() suspends for the sheet animation. Once
                // isVisible turns true, the effect above shows the keyboard again for the sheet's
                // input.
                keyboardController?.hide()
                modalSheetState.show()
            }
        }

        // An empty list, such as listOf(), gives only the centered message. Any products give the
        // message above them in one scrolling column.
        if (orderAgainProducts.isNotEmpty()) {
            SearchResultsWithOrderAgain(
                orderAgainProducts = orderAgainProducts,
                showFooter = showFooter,
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                onFavoriteClick = onFavoriteClick,
                navigateToProductDetails = navigateToProductDetails,
                navigateToSeeAll = navigateToSeeAll,
                onFeesClick = onFeesClick,
                onPaymentMethodsClick = onPaymentMethodsClick,
                onSuggestProductsClick = showProductSuggestionsBottomSheet,
            )
        } else {
            // fillMaxSize together with Arrangement.Center puts the lone message in the vertical
            // middle of the screen.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
            ) {
                EmptySearchResultsMessage(
                    onSuggestProductsClick = showProductSuggestionsBottomSheet,
                )
            }
        }
    }
}

@Composable
internal fun EmptySearchResultsMessage(
    onSuggestProductsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val productSuggestionLabel = stringResource(R.string.search_empty_result_emoji)
    val noResultsTitle = stringResource(R.string.search_empty_result_title)
    val noResultsSubtitle = stringResource(R.string.search_empty_result_description)
    val noResultsButtonLabel = stringResource(R.string.search_empty_result_button)

    // The vertical padding uses the grid3 dimension and the horizontal padding uses grid2. Both
    // are added after any modifier the caller passes in.
    val dimensions = JungleDimensionsProvider.LocalJungleDimensions.current

    // The emoji label, title, description and button text all come from string resources, and the
    // button calls onSuggestProductsClick.
    alertPopup(
        emoji = productSuggestionLabel,
        title = noResultsTitle,
        description = noResultsSubtitle,
        buttonText = noResultsButtonLabel,
        onButtonClick = onSuggestProductsClick,
        modifier = modifier.padding(
            horizontal = dimensions.grid2,
            vertical = dimensions.grid3,
        ),
    )
}

@Composable
internal fun SearchResultsWithOrderAgain(
    orderAgainProducts: List<ProductSummaryUi>,
    showFooter: Boolean,
    onAddClick: (AddToCartAction) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavoriteClick: (id: String, isFavorite: Boolean) -> Unit,
    navigateToProductDetails: (id: String) -> Unit,
    navigateToSeeAll: () -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onSuggestProductsClick: () -> Unit
) {
    // Only this layout scrolls, so a long order-again list and the message above it scroll
    // together.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // This call passes no modifier, so the message gets only its own default padding.
        EmptySearchResultsMessage(
            onSuggestProductsClick = onSuggestProductsClick,
        )

        // Each callback is forwarded unchanged, so this layout adds no cart or navigation logic of
        // its own.
        OrderAgainSection(
            products = orderAgainProducts,
            showFooter = showFooter,
            onAddClick = onAddClick,
            onRemoveClick = onRemoveClick,
            onFavoriteClick = onFavoriteClick,
            navigateToProductDetails = navigateToProductDetails,
            navigateToSeeAll = navigateToSeeAll,
            onFeesClick = onFeesClick,
            onPaymentMethodsClick = onPaymentMethodsClick
        )
    }
}
