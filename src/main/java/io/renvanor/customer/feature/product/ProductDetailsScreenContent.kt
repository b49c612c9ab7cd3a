package io.renvanor.customer.feature.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.product.components.ErrorScreen
import io.renvanor.customer.feature.product.components.ErrorScreenCompact
import io.renvanor.customer.feature.product.components.ProductLoading
import io.renvanor.customer.feature.product.components.ProductScreen
import io.renvanor.customer.uicore.theme.AppTheme

/**
 * Renders the screen for the current state. Retry and remove call the view model directly; every
 * other action goes to the callbacks.
 */
@Composable
fun ProductDetailsScreenContent(
    viewModel: ProductDetailsViewModel,
    snackbarHostState: SnackbarHostState,
    isAgeConfirmed: () -> Boolean,
    onAddToCart: () -> Unit,
    onOptionSelected: (groupName: String, option: String) -> Unit,
    onLinkClicked: (url: String) -> Unit,
    onWarningClicked: (url: String) -> Unit,
    onSimilarProductsClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    isCompact: Boolean,
    productId: String,
    productSlug: String,
    uiState: State<ProductDetailsState>
) {
    Box(
        modifier = Modifier.fillMaxSize()
                .background(color = AppTheme.colors.background)
    ) {
        // Reading the value once into currentState keeps the chosen branch and the lambdas below
        // on the same snapshot of the state.
        when (val currentState = uiState.value) {
            is ProductDetailsState.LoadingState -> ProductLoading()
            is ProductDetailsState.Content -> {
                // onRemoveProduct captures the cartValidationData of this Content instance, not of
                // any state emitted later.
                ProductScreen(
                    state = currentState,
                    snackbarHostState = snackbarHostState,
                    onAddToCart = onAddToCart,
                    isAgeConfirmed = isAgeConfirmed,
                    onOptionSelected = onOptionSelected,
                    onLinkClicked = onLinkClicked,
                    onWarningClicked = onWarningClicked,
                    onSimilarProductsClicked = onSimilarProductsClicked,
                    onFavoriteClicked = onFavoriteClicked,
                    onRemoveProduct = { viewModel.onCartValidationFailed(currentState.cartValidationData) },
                    isCompact = isCompact
                )
            }

            is ProductDetailsState.ErrorState -> {
                // Retry reloads with the same productId and productSlug this screen was given.
                ErrorScreen(
                    onAddToCart = onAddToCart,
                    onTryAgain = { viewModel.reload(productId = productId, productSlug = productSlug) },
                    isAgeConfirmed = isAgeConfirmed,
                )
            }

            is ProductDetailsState.EmptyState -> {
                // An empty result uses the compact error layout whatever isCompact is, with the
                // same retry as ErrorState.
                ErrorScreenCompact(
                    onAddToCart = onAddToCart,
                    onTryAgain = { viewModel.reload(productId = productId, productSlug = productSlug) },
                    isAgeConfirmed = isAgeConfirmed,
                )
            }
        }
    }
}
