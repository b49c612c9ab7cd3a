/*
 * Shows the search main page. MainPageContent shows a skeleton while state.isLoading is set and
 * otherwise shows a scrollable column built from the state's lists. That column shows popular
 * search chips only when there are popular searches, and the order-again section only when there
 * are products. Spacers keep a steady gap at the top and bottom whichever parts are shown. Every
 * user action is passed to the caller through the given callbacks.
 */
package io.renvanor.customer.feature.search.components.mainpage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.renvanor.customer.common.cart.domain.model.CartItemAddition
import io.renvanor.customer.common.cart.domain.model.CartItemRemoval
import io.renvanor.customer.feature.search.SearchUiState
import io.renvanor.customer.feature.search.components.OrderAgainSection
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

/**
 * The whole page scrolls as one column, and its scroll position is remembered only while this
 * function stays in composition.
 */
@Composable
internal fun renderResults(
    state: SearchUiState,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    navigateToProductDetails: (String) -> Unit,
    navigateToSeeAll: () -> Unit,
    onAddClick: (CartItemAddition) -> Unit,
    onRemoveClick: (CartItemRemoval) -> Unit,
    onFavoriteClick: (String, Boolean) -> Unit,
    onPopularSearchClick: (String) -> Unit
) {
    // Main Page Content
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        // Both branches leave the same kind of top gap. With chips there is a large top padding
        // plus a medium spacer after them. Without chips a single large spacer takes their place,
        // so the order-again section never touches the top edge.
        if (state.popularSearches.isNotEmpty()) {
            PopularSearchChips(
                queries = state.popularSearches,
                onQueryClick = onPopularSearchClick,
                modifier = Modifier
                    .padding(horizontal = LocalSpacing.current.medium)
                    .padding(top = LocalSpacing.current.large)
            )
            // Medium spacing separates the chips from the section below.
            Spacer(modifier = Modifier.height(LocalSpacing.current.medium))
        } else {
            Spacer(modifier = Modifier.height(LocalSpacing.current.large))
        }

        // When products is empty the section is skipped entirely. If popularSearches is also
        // empty, the column holds only two large spacers.
        if (state.products.isNotEmpty()) {
            // The arguments are positional, so their order must follow OrderAgainSection's
            // parameter list. showSeeAll is taken from state, not computed here.
            OrderAgainSection(
                state.products,
                state.showSeeAll,
                onAddClick,
                onRemoveClick,
                onFavoriteClick,
                navigateToProductDetails,
                navigateToSeeAll,
                onFeesClick,
                onPaymentMethodsClick
            )
        }

        // A trailing large spacer stops the last item from sitting flush with the end of the
        // scroll.
        Spacer(modifier = Modifier.height(LocalSpacing.current.large))
    }
}

/**
 * The search page's main page, shown while no search runs: popular searches and order again.
 * Loading removes renderResults from composition, so its remembered scroll position resets each
 * time loading ends.
 */
@Composable
internal fun MainPageContent(
    state: SearchUiState,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    navigateToProductDetails: (String) -> Unit,
    navigateToSeeAll: () -> Unit,
    onAddClick: (CartItemAddition) -> Unit,
    onRemoveClick: (CartItemRemoval) -> Unit,
    onFavoriteClick: (String, Boolean) -> Unit,
    onPopularSearchClick: (String) -> Unit
) {
    when {
        // Loading wins over any lists already in state, so stale products and searches are hidden
        // until loading ends.
        state.isLoading -> {
            // Loading placeholder
            renderEmptyState()
        }

        else -> {
            // Main Page Content
            renderResults(
                state = state,
                onFeesClick = onFeesClick,
                onPaymentMethodsClick = onPaymentMethodsClick,
                navigateToProductDetails = navigateToProductDetails,
                navigateToSeeAll = navigateToSeeAll,
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                onFavoriteClick = onFavoriteClick,
                onPopularSearchClick = onPopularSearchClick,
            )
        }
    }
}
