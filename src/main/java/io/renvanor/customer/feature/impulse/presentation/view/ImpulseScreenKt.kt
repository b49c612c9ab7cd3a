/*
 * Renders the impulse-recommendation sheet from ImpulseViewModel. ImpulseScreen collects uiState
 * and passes it to ImpulseScreenContent, which lays out one ImpulseProductItem card per product.
 * User input goes back to the view model as ImpulseAction values. One-off events from
 * model.actions become snackbars on a single remembered SnackbarHostState. That same host is
 * handed down to the card callbacks, so adding a product or toggling a favorite first clears the
 * visible snackbar.
 */
package io.renvanor.customer.feature.impulse.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.ProcessDialogState
import io.renvanor.customer.common.ui.SnackbarHost
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseSnackbarAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseState
import io.renvanor.customer.feature.impulse.presentation.viewmodel.ImpulseViewModel
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.ui.ActionButtonContent
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseProduct
import io.renvanor.customer.feature.impulse.presentation.view.component.ImpulseButton
import io.renvanor.customer.uicore.component.productcards.CardWidth
import io.renvanor.customer.uicore.component.productcards.ProductCard
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.ImmutableList

/**
 * State flows down into ImpulseScreenContent and actions flow back up to the view model. The four
 * navigation lambdas are the screen's only ways out.
 */
@Composable
fun ImpulseScreen(
    model: ImpulseViewModel = hiltViewModel(),
    dismissImpulseBottomSheet: () -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    navigateToProductDetails: (String, String) -> Unit
) {
    // Each new uiState value recomposes whatever reads state.
    val state: ImpulseState by model.uiState.collectAsState()

    // Dialog choices reach the view model through onAction wrapped in HandleDialogAction. Every
    // other action here goes through processAction.
    ProcessDialogState(state.dialogState, processAction = { model.onAction(ImpulseAction.HandleDialogAction(it)) })

    // Remembered so the same host, with its current snackbar, survives recomposition. The card
    // callbacks use it to dismiss that snackbar.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    // Captured here because the effect coroutine below runs outside composition, where
    // stringResource cannot be called.
    val context = LocalContext.current

    // Keyed on Unit, so Reload is sent once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        model.processAction(ImpulseAction.Reload)
    }

    // While this screen is composed, system back is consumed and turned into Refresh. The bottom
    // button and the snackbar chip send the same action.
    BackHandler {
        model.processAction(ImpulseAction.Refresh)
    }

    // Kept apart from the Reload effect because collect keeps suspending. showSnackbar also
    // suspends until its snackbar goes away, so events are handled one at a time.
    LaunchedEffect(Unit) {
        model.actions.collect {
            // Each event shows its text; MinQuantityAdded puts its minimum quantity into it.
            when (it) {
                is ImpulseSnackbarAction.ShowSnackbar -> snackbarHostState.showSnackbar(
                    message = when (val snackbarEvent = it.snackbarType) {
                        is SnackbarEvent.MinQuantityAdded -> context.getString(R.string.common_min_quantity_snackbar, snackbarEvent.minQuantity.toString())
                        // ActionClicked maps to the max-quantity alert and Dismissed to the
                        // connection error. Any other event type falls back to the generic error
                        // text.
                        SnackbarEvent.ActionClicked -> context.getString(R.string.common_max_quantity_alert)
                        SnackbarEvent.Dismissed -> context.getString(R.string.common_error_connection)
                        else -> context.getString(R.string.common_error_something_wrong)
                    }
                )

                // A dismissal event closes the whole sheet through the caller's callback.
                ImpulseSnackbarAction.SnackbarDismissed -> dismissImpulseBottomSheet()
            }
        }
    }

    // Content is drawn inside the host. The action slot shows a chip with the impulse title that
    // sends Refresh on tap.
    SnackbarHost(snackbarHostState, action = {
        Chip(stringResource(id = R.string.impulse_title),
            textStyle = LocalJungleTypography.current.heading.medium,
            contentColor = AppTheme.colors.primary,
            onClick = {
                model.processAction(ImpulseAction.Refresh)
            })
    }) {
        ImpulseScreenContent(
            modifier = Modifier.background(AppTheme.colors.background, shape = RectangleShape),
            products = state.products,
            isButtonReadyForCheckout = state.isButtonReadyForCheckout,
            displayPaymentMethodsAndFees = state.displayPaymentMethodsAndFees,
            sheetState = snackbarHostState,
            onAction = model::processAction,
            navigateToDeliveryFees = navigateToDeliveryFees,
            navigateToPaymentMethods = navigateToPaymentMethods,
            onProductDetails = navigateToProductDetails
        )
    }
}

/**
 * The offered products in a row of cards, the fees link when payments are shown, and the button
 * that closes the sheet (ready for checkout once a product was added).
 */
@Composable
fun ImpulseScreenContent(
    modifier: Modifier = Modifier,
    products: ImmutableList<ImpulseProduct>,
    isButtonReadyForCheckout: Boolean,
    displayPaymentMethodsAndFees: Boolean,
    sheetState: SnackbarHostState,
    onAction: (ImpulseAction) -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    onProductDetails: (String, String) -> Unit
) {
    val dimensions = LocalJungleDimensions.current
    Column(modifier = modifier.fillMaxWidth().padding(dimensions.grid2)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(dimensions.grid1_5)) {
            // Keyed by product id so each card keeps its item state when the list changes. Compose
            // requires these keys to be unique within the row.
            items(products, key = { it.id }) { item ->
                ImpulseProductItem(item, onAction, sheetState, onProductDetails)
            }
        }
        // A tap on the fee link opens delivery fees, and a long press opens payment methods.
        if (displayPaymentMethodsAndFees) {
            ActionButtonContent(onClick = navigateToDeliveryFees, onLongClick = navigateToPaymentMethods)
        }
        // True gives the checkout label on primary with an icon. False gives the not-now label on
        // surface without one. Both send Refresh.
        ImpulseButton(
            modifier = Modifier.padding(top = dimensions.grid2),
            text = stringResource(if (isButtonReadyForCheckout) R.string.checkout_go_to_checkout_button else R.string.not_now),
            backgroundColor = if (isButtonReadyForCheckout) AppTheme.colors.primary else AppTheme.colors.surface,
            showIcon = isButtonReadyForCheckout,
            onClick = { onAction(ImpulseAction.Refresh) }
        )
    }
}

/**
 * One offered product; a tap reports the click and opens its details with the impulse source.
 */
@Composable
fun ImpulseProductItem(
    item: ImpulseProduct,
    onAction: (ImpulseAction) -> Unit,
    sheetState: SnackbarHostState,
    onProductDetails: (String, String) -> Unit
) {
    // A tap first reports ProductClicked, then opens details with the id and the
    // impulse-recommendations source key. Add, remove and favorite use callback classes that hold
    // their captured values.
    ProductCard(
        nameAndInfo = item.name,
        info = item.caption,
        price = item.price,
        preDiscountPrice = item.preDiscountedPrice,
        imageUrl = item.imageUrl,
        badges = item.badges,
        label = item.label,
        isVisible = item.isOutOfStock,
        quantity = item.productInCartCount,
        isSelected = false,
        isFavorite = item.isFavorite,
        contentDescription = item.contentDescription,
        modifier = Modifier.width(CardWidth),
        onClick = {
            onAction(ImpulseAction.ProductClicked(item.id))
            onProductDetails(item.id, CartSource.IMPULSE_RECOMMENDATIONS.key)
        },
        onAddClick = DismissAndSelectLambda(sheetState, onAction, item),
        onRemoveClick = SelectItemLambda(onAction, item),
        onFavouriteClick = ToggleLambda(sheetState, onAction, item)
    )
}
