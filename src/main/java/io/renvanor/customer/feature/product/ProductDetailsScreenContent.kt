/*
 * Picks the product screen body from the current ProductDetailsState inside a full-size box
 * painted with the theme background. Loading shows a placeholder, and Content goes to
 * ProductScreen with processAction and the navigation callbacks. Error and empty states show an
 * error screen wired to back, home and retry. The caller owns the state and the snackbar host, and
 * this composable keeps no state of its own.
 */
package io.renvanor.customer.feature.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.product.components.ErrorScreen
import io.renvanor.customer.feature.product.components.ErrorScreenCompact
import io.renvanor.customer.feature.product.components.ProductLoading
import io.renvanor.customer.feature.product.components.ProductScreen
import io.renvanor.customer.uicore.theme.AppTheme

/**
 * Renders the screen for the current state. Retry goes to onRetry; every other action goes to
 * processAction or the navigation callbacks.
 */
@Composable
fun ProductDetailsScreenContent(
    snackbarHostState: SnackbarHostState,
    uiState: ProductDetailsState,
    processAction: (ProductDetailsAction) -> Unit,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    onRetry: () -> Unit,
    navigateToSeeAllSimilarRecommendations: (String) -> Unit,
    navigateToSeeAllComplementaryRecommendations: (String) -> Unit,
    navigateToProductDetails: (String, String) -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    isCompact: Boolean,
    showRecommendations: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxSize()
                .background(color = AppTheme.colors.background)
    ) {
        // The when covers every subclass of the sealed state, so a new state needs a branch here
        // before this compiles as an expression.
        when (uiState) {
            is ProductDetailsState.LoadingState -> ProductLoading()
            is ProductDetailsState.Content -> {
                // The fee and payment callbacks are passed on as onFeesClick and
                // onPaymentMethodsClick. showRecommendations is only forwarded.
                ProductScreen(
                    state = uiState,
                    snackbarHostState = snackbarHostState,
                    navigateBack = navigateBack,
                    navigateToHome = navigateToHome,
                    navigateToProductDetails = navigateToProductDetails,
                    navigateToSeeAllSimilarRecommendations = navigateToSeeAllSimilarRecommendations,
                    navigateToSeeAllComplementaryRecommendations = navigateToSeeAllComplementaryRecommendations,
                    onFeesClick = navigateToDeliveryFees,
                    onPaymentMethodsClick = navigateToPaymentMethods,
                    processAction = processAction,
                    showRecommendations = showRecommendations,
                )
            }

            // Retry reloads the product this screen shows.
            is ProductDetailsState.ErrorState -> {
                // isCompact only chooses between the two error layouts; the loading and content
                // branches ignore it.
                if (isCompact) {
                    ErrorScreenCompact(navigateBack, navigateToHome, onRetry)
                } else {
                    ErrorScreen(navigateBack, navigateToHome, onRetry)
                }
            }

            is ProductDetailsState.EmptyState -> {
                // EmptyState always uses the compact error screen, whatever isCompact is, with the
                // same back, home and retry handlers as the error state.
                ErrorScreenCompact(navigateBack, navigateToHome, onRetry)
            }
        }
    }
}
