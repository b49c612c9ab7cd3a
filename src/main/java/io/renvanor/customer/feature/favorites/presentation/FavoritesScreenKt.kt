/*
 * Builds the favorites screen. It collects the view model's UI state and dialog state, starts a
 * one-time refresh and effect collection, and hosts the state-driven content inside a snackbar
 * host and a test-tag container. Effects from the view model go through
 * FavoritesSnackbarCollector, which either shows snackbars on the shared SnackbarHostState or
 * calls the navigation callbacks. The content and empty-state layouts are small composables that
 * take plain values and lambdas, so every user action still flows back through
 * viewModel.processAction.
 */
package io.renvanor.customer.feature.favorites.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHostState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.common.ui.ProcessDialogState
import io.renvanor.customer.common.ui.ProductsGrid
import io.renvanor.customer.common.ui.SnackbarHost
import io.renvanor.customer.uicore.component.alertPopup
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import kotlinx.collections.immutable.toImmutableList
import com.dravirel.getgoodys.R

@Composable
public fun FavoritesScreen(
    viewModel: FavoritesViewModel,
    onFindYourFavoritesClicked: () -> Unit,
    navigateToProductDetailsPage: (String) -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit
) {
    // This is kept as a State object rather than a delegated value, so the value is read inside
    // FavoritesContentLambda rather than here.
    val state = viewModel.exposedState.collectAsState()
    val sheetState by viewModel.sheetState.collectAsState()

    // remember keeps one host across recompositions. The same instance goes to the effect
    // collector and to SnackbarHost, so snackbars raised by effects appear on this screen.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, this block runs once when the screen enters composition and is cancelled when
    // it leaves. collect suspends for the life of the block, so the Refresh has to be sent before
    // it.
    LaunchedEffect(Unit) {
        viewModel.processAction(FavoritesAction.Refresh)
        // Dismissed effects lead to the delivery-fees destination, and Cleared effects lead to the
        // payment-methods destination.
        viewModel.events.collect(
            FavoritesSnackbarCollector(
                snackbarHostState = snackbarHostState,
                onDismissed = navigateToDeliveryFees,
                onCleared = navigateToPaymentMethods
            )
        )
    }

    ProcessDialogState(
        dialogState = sheetState,
        processAction = viewModel::processDialogAction
    )

    TestTagContainer(
        tagName = stringResource(R.string.test_tag_favorites_screen),
        isLoggingEnabled = viewModel.testTagsLoggingEnabled
    ) {
        SnackbarHost(
            snackbarHostState = snackbarHostState,
            action = FavoritesComposables.titleContent,
            content = {
                FavoritesContentLambda(
                    state = state,
                    viewModel = viewModel,
                    onFindYourFavoritesClicked = onFindYourFavoritesClicked,
                    navigateToProductDetailsPage = navigateToProductDetailsPage,
                )
            }
        )
    }
}

@Composable
internal fun FavoritesContentList(
    products: List<ProductSummaryUi>,
    displayPaymentMethodsAndFees: Boolean,
    onNavigateToDeliveryFees: () -> Unit,
    onNavigateToPaymentMethods: () -> Unit,
    onAddToCart: (CartValidationData) -> Unit,
    onRemoveFromCart: (RemoveFromCartData) -> Unit,
    onProductClick: (String) -> Unit,
    onToggleFavorite: (String, Boolean) -> Unit
) {
    // The list is converted with toImmutableList because ProductsGrid takes an immutable list.
    ProductsGrid(
        showFees = displayPaymentMethodsAndFees,
        products = products.toImmutableList(),
        onFeesClick = onNavigateToDeliveryFees,
        onPaymentMethodsClick = onNavigateToPaymentMethods,
        onAddClick = onAddToCart,
        onRemoveClick = onRemoveFromCart,
        onCardClick = onProductClick,
        onFavouriteClick = onToggleFavorite
    )
}

@Composable
internal fun FavoritesEmptyCard(
    onFindYourFavoritesClicked: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Filling the width and adding grid2 padding from the current theme dimensions keeps the
        // card inset from the screen edges, while the Box centres it.
        alertPopup(
            modifier = Modifier
                .fillMaxWidth()
                .padding(JungleDimensionsProvider.LocalJungleDimensions.current.grid2),
            emoji = stringResource(R.string.favorites_no_favorites_card_emoji),
            title = stringResource(R.string.favorites_no_favorites_card_title),
            message = stringResource(R.string.favorites_no_favorites_card_message),
            buttonText = stringResource(R.string.favorites_no_favorites_card_button_text),
            onButtonClick = onFindYourFavoritesClicked,
        )
    }
}
