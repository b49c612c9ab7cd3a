package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

internal class SeeAllScreenContent(
    private val state: SeeAllState.Content,
    private val title: SeeAllScreenType,
    private val snackbarHostState: SnackbarHostState,
    private val navigateBack: () -> Boolean,
    private val navigateToHome: () -> Unit,
    private val navigateToProductDetails: (String) -> Unit,
    private val onAddToCartClicked: (CartValidationData) -> Unit,
    private val onRemoveFromCartClicked: (RemoveFromCartData) -> Unit,
    private val toggleFavorites: (String, Boolean) -> Unit,
    private val onRefresh: () -> Unit,
    private val onRetry: () -> Unit,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // There is no skip check here, so SeeAllList is called on every invocation, whatever changed
        // holds. state is passed as a fixed value, while navigateBack stays a lambda so it is read
        // only where it is invoked.
        SeeAllList(
            state = state,
            title = title,
            snackbarHostState = snackbarHostState,
            navigateBack = navigateBack,
            navigateToHome = navigateToHome,
            navigateToProductDetails = navigateToProductDetails,
            onAddToCartClicked = onAddToCartClicked,
            onRemoveFromCartClicked = onRemoveFromCartClicked,
            toggleFavorites = toggleFavorites,
            onRefresh = onRefresh,
            onRetry = onRetry,
        )
    }
}
