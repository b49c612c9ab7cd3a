/*
 * Renders the cart screen from a CartUiState inside a SnackbarHost whose action slot holds the
 * cart title and whose content slot switches by state. CartScreen checks the state in a fixed
 * order: an error view when error is not None, then a skeleton list while the first load is
 * visible, then CartContent. Each error view's reload button is a small handler object built
 * around processAction, so clicks go back to the caller as CartAction values. The skeleton
 * composables draw rounded placeholder blocks sized partly from LocalJungleDimensions and partly
 * from fixed dp values.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.SnackbarHost
import io.renvanor.customer.uicore.component.ErrorView
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartErrorState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The error is checked before isInitialLoadingVisible, so a state with both an error and the
 * loading flag shows the error view, not the skeleton. CartContent is reached only when there is
 * no error and loading is hidden. processAction goes to CartContent unchanged and is wrapped for
 * the reload buttons.
 */
@Composable
fun CartScreen(
    state: CartUiState,
    snackbarHostState: SnackbarHostState,
    processAction: (CartAction) -> Unit
)
{
    // CartTitle fills the action slot in every state, including error and loading.
    SnackbarHost(
        snackbarHostState = snackbarHostState,
        action = { CartTitle() },
        content = {
            when
            {
                state.error != CartErrorState.None ->
                {
                    // One fillMaxSize modifier is shared by all three error views, so each fills
                    // the content area.
                    val modifier = Modifier.fillMaxSize()
                    val onAction = processAction
                    when (state.error)
                    {
                        CartErrorState.Network ->
                        {
                            // remember keyed on onAction keeps the same handler across
                            // recompositions. It builds a new one only when the caller passes a
                            // different processAction.
                            NoConnectionPlaceholder(
                                modifier = modifier,
                                onReloadClick = remember(onAction) { CheckoutClickHandler(onAction) }
                            )
                        }

                        CartErrorState.Generic ->
                        {
                            // The same keyed remember as the network case, around a different
                            // handler class.
                            GenericErrorPlaceholder(
                                modifier = modifier,
                                onReloadClick = remember(onAction) { ProceedClickHandler(onAction) }
                            )
                        }

                        CartErrorState.Unknown ->
                        {
                            // ProcessActionInvoker sends CartAction.Restart on every click.
                            UnknownErrorPlaceholder(
                                modifier = modifier,
                                onReloadClick = remember(onAction) { ProcessActionInvoker(onAction) }
                            )
                        }

                        else -> {}
                    }
                }

                state.isInitialLoadingVisible -> FreeProductsList()
                else ->
                {
                    CartContent(
                        state = state,
                        processAction = processAction
                    )
                }
            }
        }
    )
}

/**
 * The cart could not be loaded for want of a connection.
 */
@Composable
fun NoConnectionPlaceholder(modifier: Modifier = Modifier, onReloadClick: () -> Unit)
{
    // Only a title and the primary-button callback are passed; every other ErrorView parameter
    // keeps its default.
    ErrorView(
        modifier = modifier,
        title = stringResource(R.string.common_connection_error_title),
        buttonPrimary = onReloadClick
    )
}

/**
 * The store does not deliver to the customer (no address, or out of its area).
 */
@Composable
fun GenericErrorPlaceholder(modifier: Modifier = Modifier, onReloadClick: () -> Unit)
{
    // The title comes from checkout_store_closed_button, not from an error-title string like the
    // other two placeholders.
    ErrorView(
        modifier = modifier,
        title = stringResource(R.string.checkout_store_closed_button),
        buttonPrimary = onReloadClick
    )
}

@Composable
fun UnknownErrorPlaceholder(modifier: Modifier = Modifier, onReloadClick: () -> Unit)
{
    ErrorView(
        modifier = modifier,
        title = stringResource(R.string.common_generic_error_title),
        buttonPrimary = onReloadClick
    )
}

/**
 * The cart screen's title bar.
 */
@Composable
fun CartTitle()
{
    // The padding comes from the theme grid: grid2 horizontally and grid1_5 vertically, read from
    // LocalJungleDimensions at composition.
    Text(
        modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid2, vertical = LocalJungleDimensions.current.grid1_5),
        text = stringResource(R.string.checkout_cart_screen_title),
        style = MaterialTheme.typography.h1
    )
}

/**
 * The caller's modifier comes first in the chain. The grid2 padding is applied before fillMaxSize,
 * so the list fills the space inside that inset. The list holds one summary skeleton, then three
 * row skeletons, spaced grid2 apart.
 */
@Composable
fun FreeProductsList(modifier: Modifier = Modifier)
{
    // Skeleton rows shown while the first load runs.
    LazyColumn(
        modifier = modifier.padding(LocalJungleDimensions.current.grid2).fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2),
        content = {
            item { CartSummaryPlaceholder() }
            items(3) { CartLoadingPlaceholder() }
        }
    )
}

@Composable
fun CartLoadingPlaceholder()
{
    // The row holds an image block, a 16dp gap, a text column and a 24dp square. The two weighted
    // children split what is left after the 40dp of fixed children: a 360dp row gives each 160dp.
    Row {
        // Clip comes before placeholder, so the placeholder is drawn inside the rounded shape;
        // every block below keeps this order.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(LocalJungleDimensions.current.cornerRadius))
            .weight(1f, true)
            .height(104.dp)
            .fillMaxWidth()
            .placeholder(
                visible = true
            ))

        Spacer(modifier = Modifier.width(16.dp))

        // Four 16dp bars with three 8dp gaps make the column 88dp tall, shorter than the 104dp
        // block beside it. Bar widths alternate between 108dp and 136dp.
        Column(modifier = Modifier.weight(1f, true)) {
            Box(modifier = Modifier
                .clip(RoundedCornerShape(LocalJungleDimensions.current.cornerRadius))
                .height(16.dp)
                .width(108.dp)
                .placeholder(
                    visible = true
                ))

            Spacer(modifier = Modifier.height(8.dp))

            Box(modifier = Modifier
                .clip(RoundedCornerShape(LocalJungleDimensions.current.cornerRadius))
                .height(16.dp)
                .width(136.dp)
                .placeholder(
                    visible = true
                ))

            Spacer(modifier = Modifier.height(8.dp))

            Box(modifier = Modifier
                .clip(RoundedCornerShape(LocalJungleDimensions.current.cornerRadius))
                .height(16.dp)
                .width(108.dp)
                .placeholder(
                    visible = true
                ))

            Spacer(modifier = Modifier.height(8.dp))

            Box(modifier = Modifier
                .clip(RoundedCornerShape(LocalJungleDimensions.current.cornerRadius))
                .height(16.dp)
                .width(136.dp)
                .placeholder(
                    visible = true
                ))
        }

        // This square has no weight, so it keeps its 24dp size at the end of the row.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(LocalJungleDimensions.current.cornerRadius))
            .height(24.dp)
            .width(24.dp)
            .placeholder(
                visible = true
            ))
    }
}

@Composable
fun CartSummaryPlaceholder()
{
    // The 146dp spacer is fixed, and the two weighted boxes split the rest equally: a 328dp row
    // gives each 91dp. Both boxes take the theme's componentHeight.
    Row {
        Box(modifier = Modifier
            .weight(1f, true)
            .clip(RoundedCornerShape(LocalJungleDimensions.current.cornerRadius))
            .height(LocalJungleDimensions.current.componentHeight)
            .placeholder(
                visible = true
            ))

        Spacer(modifier = Modifier.width(146.dp))

        Box(modifier = Modifier
            .weight(1f, true)
            .clip(RoundedCornerShape(LocalJungleDimensions.current.cornerRadius))
            .height(LocalJungleDimensions.current.componentHeight)
            .placeholder(
                visible = true
            ))
    }
}
