package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.material.n6
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

private class SeeAllScreenContent(
    private val state: SeeAllState.Content,
    private val scaffoldState: n6,
    private val isLoading: () -> Boolean,
    private val onRefresh: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val onProductClick: (CartValidationData) -> Unit,
    private val onCartItemChange: (RemoveFromCartData) -> Unit,
    private val onQuantityChange: (String, Boolean) -> Unit,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // There is no skip check here, so SeeAllContent is called on every invocation, whatever p2
        // holds. state is passed as a fixed value, while isLoading stays a lambda so it is read
        // only where it is invoked.
        SeeAllContent(
            state = state,
            scaffoldState = scaffoldState,
            isLoading = isLoading,
            onRefresh = onRefresh,
            onSearch = onSearch,
            onProductClick = onProductClick,
            onCartItemChange = onCartItemChange,
            onQuantityChange = onQuantityChange,
            onBack = onBack,
            onRetry = onRetry,
        )
    }
}
