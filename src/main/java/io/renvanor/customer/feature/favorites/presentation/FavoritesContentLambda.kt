/*
 * Maps the favorites UI state to one of four layouts and turns user input into view-model actions
 * or navigation callbacks. Reading state.value inside the when makes this composable recompose
 * whenever the state changes. Because the when covers every FavoritesUiState subtype, adding a
 * subtype needs a new branch here.
 */
package io.renvanor.customer.feature.favorites.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.renvanor.customer.common.ui.ErrorDialog
import io.renvanor.customer.uicore.component.productcards.ProductCardGrid

@Composable
internal fun FavoritesContentLambda(
    state: State<FavoritesUiState>,
    viewModel: FavoritesViewModel,
    onFindYourFavoritesClicked: () -> Unit,
    navigateToProductDetailsPage: (String) -> Unit
) {
    when (val uiState = state.value) {
        is FavoritesUiState.EmptyState -> {
            // The Track action is sent before the outer callback runs.
            FavoritesEmptyCard(
                onFindYourFavoritesClicked = {
                    viewModel.processAction(FavoritesAction.Track())
                    onFindYourFavoritesClicked()
                }
            )
        }

        is FavoritesUiState.LoadingState -> {
            ProductCardGrid()
        }

        is FavoritesUiState.Error -> {
            // Retrying from the error dialog sends Refresh, which is the same action the screen
            // sends when it first starts.
            ErrorDialog(
                error = uiState.errorType,
                errorButtonClick = { viewModel.processAction(FavoritesAction.Refresh) }
            )
        }

        is FavoritesUiState.Content -> {
            // A product click navigates first and then reports ProductClicked with the same id. A
            // favorite toggle passes the id and the flag on unchanged.
            FavoritesContentList(
                products = uiState.favoriteProducts,
                displayPaymentMethodsAndFees = uiState.displayPaymentMethodsAndFees,
                onNavigateToDeliveryFees = { viewModel.processAction(FavoritesAction.BackClicked) },
                onNavigateToPaymentMethods = { viewModel.processAction(FavoritesAction.RetryClicked) },
                onAddToCart = { viewModel.processAction(FavoritesAction.AddToCart(it)) },
                onRemoveFromCart = { viewModel.processAction(FavoritesAction.RemoveFromCart(it)) },
                onProductClick = {
                    navigateToProductDetailsPage(it)
                    viewModel.processAction(FavoritesAction.ProductClicked(it))
                },
                onToggleFavorite = { productId, isFavorite ->
                    viewModel.processAction(FavoritesAction.ToggleFavorite(productId,isFavorite))
                },
            )
        }
    }
}
