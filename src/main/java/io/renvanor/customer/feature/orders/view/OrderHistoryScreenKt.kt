/*
 * Renders the order history screen: a top bar chip over one LazyColumn that holds a current-orders
 * section and a paged past-orders section. Current orders come from the view model's currentOrders
 * state, which is Content, ErrorState or Loading. Past orders come from pagedOrdersUi through
 * Paging and are mapped to cards by the view model's orderHistoryMapper. A tap on a card in either
 * section calls navigateToPostOrder with that order's id. A lifecycle observer tied to this
 * composition asks the view model to start auto-refresh.
 */
package io.renvanor.customer.feature.orders.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleEventObserver
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.orders.presentation.CurrentOrdersUiState
import io.renvanor.customer.feature.orders.presentation.OrderHistoryViewModel
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.component.ModelCard as OrderCard
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OrderHistoryScreen(
    orderHistoryViewModel: OrderHistoryViewModel,
    navigateToPostOrder: (String) -> Unit,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh one.
    // onDispose removes the observer when the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        // Reacts to every lifecycle event, not only resume. When added, it catches up to the
        // current state, so startAutoRefresh runs for ON_CREATE, ON_START and ON_RESUME in turn.
        val lifecycleObserver =
            LifecycleEventObserver { _, _ ->
                orderHistoryViewModel.startAutoRefresh()
            }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    // The chip tries navigateBack first, and goes home only when navigateBack returns false.
    Scaffold(
        topBar = {
            val leftChipLabel = stringResource(R.string.profile_section_your_orders)

            Chip(
                text = leftChipLabel,
                onClick = {
                    if (!navigateBack()) navigateToHome()
                },
            )
        },
    ) { paddingValues ->
        val orderHistoryLazyPagingItems = orderHistoryViewModel.pagedOrdersUi.collectAsLazyPagingItems()
        // The LazyColumn builder reads .value, so each new state rebuilds the list content.
        val currentOrders = orderHistoryViewModel.currentOrders.collectAsState()

        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = LocalJungleDimensions.current.grid3),
            state = rememberLazyListState(),
            verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid1),
        ) {
            stickyHeader(content = OrderHistoryLambdas.currentOrdersHeader)

            val onRetryClicked: () -> Unit = orderHistoryViewModel::onRetryClicked
            val currentOrdersState = currentOrders.value
            // A state matching none of the three branches adds no rows. A Content with an empty
            // list leaves the header alone.
            if (currentOrdersState is CurrentOrdersUiState.Content) {
                items(currentOrdersState.currentOrders) { order ->
                    OrderCard(order) { navigateToPostOrder(order.id) }
                }
            } else if (currentOrdersState is CurrentOrdersUiState.ErrorState) {
                // OrdersHeaderItem pairs the error with the view model's retry, and its content
                // lambda becomes the single row.
                item(content = OrdersHeaderItem(currentOrdersState, onRetryClicked).content)
            } else if (currentOrdersState == CurrentOrdersUiState.Loading) {
                item(content = OrderHistoryLambdas.loadingItem)
            }

            stickyHeader(content = OrderHistoryLambdas.pastOrdersHeader)

            // Null entries from the paging source render nothing.
            items(orderHistoryLazyPagingItems) { order ->
                if (order != null) {
                    // Paged items are mapped to cards here, while current orders arrive already in
                    // card form.
                    OrderCard(orderHistoryViewModel.orderHistoryMapper.toOrderCard(order)) { navigateToPostOrder(order.id) }
                }
            }

            // Footer: a loading indicator while a page loads, a retry item when loading failed.
            if (orderHistoryLazyPagingItems.loadState.append is LoadState.Loading ||
                orderHistoryLazyPagingItems.loadState.refresh is LoadState.Loading
            ) {
                // Loading is checked before Error. If append has failed while refresh is loading,
                // only the spinner shows.
                item(content = OrderHistoryLambdas.loadingFooterItem)
            } else if (orderHistoryLazyPagingItems.loadState.append is LoadState.Error ||
                orderHistoryLazyPagingItems.loadState.refresh is LoadState.Error
            ) {
                // Paging failures reuse the LoadFailed error item, but retry goes to the paging
                // items rather than to the view model.
                item(content = OrdersHeaderItem(CurrentOrdersUiState.ErrorState.LoadFailed) { orderHistoryLazyPagingItems.retry() }.content)
            }
        }
    }
}
