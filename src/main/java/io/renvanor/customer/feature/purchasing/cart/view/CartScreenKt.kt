package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.feature.booster.view.BoosterBanner
import io.renvanor.customer.feature.booster.view.BoosterState
import io.renvanor.customer.feature.checkout.presentation.component.SubtitleWithButton
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState
import io.renvanor.customer.uicore.component.alertPopup
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Lays out the cart as a scrolling list in a Box, with the dismissible note overlaid at its bottom
 * edge. The sticky bottom bar comes after the Box, so it sits below the list rather than over it.
 */
@Composable
fun CartContent(
    modifier: Modifier = Modifier,
    state: CartUiState,
    processAction: (CartAction) -> Unit,
    onNavigate: (CartEvent) -> Unit,
) {
    val dimensions = LocalJungleDimensions.current
    Column(
        modifier = modifier.fillMaxSize().testTag(stringResource(R.string.test_tag_cart_products_in_cart)),
    ) {
        Box(modifier = Modifier.weight(1f)) {
            val recommendationsListState = rememberLazyListState()
            val itemsListState = rememberLazyListState()
            // Holds the note's last measured height. It starts at 0.dp until the note's first
            // layout reports a size.
            val infoButtonHeight: MutableState<Dp> = remember {
                mutableStateOf(0.dp)
            }
            // Space kept below the list so that the note overlaying it does not hide the last item
            val innerPaddingValue = remember(state.notes.smallOrderFee.isVisible, infoButtonHeight.value) {
                // For example, a 40dp note gives 40dp + grid1 of bottom space.
                if (state.notes.smallOrderFee.isVisible) {
                    infoButtonHeight.value + dimensions.grid1
                } else {
                    0.dp
                }
            }

            LazyColumn(
                modifier = Modifier
                    .wrapContentHeight(Alignment.Top),
                state = itemsListState,
            ) {
                // Items appear on screen in the order they are emitted here. The fixed string keys
                // keep each section's identity while other sections come and go. Keys must be
                // unique across the whole list.
                with(state) {
                    if (isCartEmpty && !isLoading) {
                        item(key = "EMPTY_CART") { EmptyCart(onGoShoppingClick = { onNavigate(CartEvent.NavigateToShoppingEvent) }) }
                    }
                    if (booster.isVisible) {
                        item(key = "BOOSTER_BANNER") {
                            Spacer(Modifier.height(dimensions.grid3))
                            BoosterBanner(booster)
                            Spacer(Modifier.height(dimensions.grid1))
                        }
                    }
                    if (showItemsHeader) {
                        item(key = "ITEM_HEADER") {
                            SubtitleWithButton(
                                title = stringResource(R.string.cart_items_title),
                                subtitle = itemsHeader,
                                buttonText = stringResource(R.string.common_remove_all),
                                onButtonClick = { processAction(CartAction.RemoveAll) },
                                modifier = Modifier.padding(dimensions.grid2, dimensions.grid3, dimensions.grid2, dimensions.grid1_5),
                            )
                        }
                    }
                    // Regular items are emitted whatever the flags say, then the unavailable ones,
                    // which the view model maps disabled. An empty list adds no rows.
                    items(
                        count = products.size,
                        key = IndexedItemContent(CartItemKey, products),
                        contentType = ContentTypeLambda(products),
                        itemContent = { index ->
                            CartProductItem(
                                product = products[index],
                                processAction = processAction,
                            )
                        },
                    )
                    items(
                        count = unavailableProducts.size,
                        key = IndexedItemContent(FreeItemKey, unavailableProducts),
                        contentType = ListItemLookup(unavailableProducts),
                        itemContent = { index ->
                            CartProductItem(
                                product = unavailableProducts[index],
                                processAction = processAction,
                            )
                        },
                    )
                    if (notes.alcohol.isVisible) {
                        item(key = "ALCOHOL_DISCLAIMER") { DisclaimerItem(disclaimer = notes.alcohol.text) }
                    }
                    if (state.showRecommendations) {
                        item(key = "RECOMMENDATIONS") {
                            RecommendationsSection(
                                recommendationItems = recommendedProducts,
                                lazyListState = recommendationsListState,
                                processAction = processAction,
                                onNavigate = onNavigate,
                            )
                        }
                    }
                    if (state.showFootnote) {
                        item(key = "PAYMENT_METHODS_AND_FEES") { DisclaimerItem(disclaimer = footnote) }
                    }
                    // The spacer is added only while the padding is above zero. It stays the last
                    // item so it lies under the overlaid note.
                    if (innerPaddingValue > 0.dp) {
                        item(key = "INNER_PADDING_BOTTOM") {
                            Spacer(Modifier.height(innerPaddingValue))
                        }
                    }
                }
            }
            // The note is drawn after the LazyColumn in the same Box, so it sits on top. Its
            // measured height is written back into infoButtonHeight, which recomputes
            // innerPaddingValue.
            if (state.notes.smallOrderFee.isVisible) {
                val density = LocalDensity.current
                InfoButton(
                    modifier = Modifier.onSizeChanged { size ->
                        infoButtonHeight.value = with(density) { size.height.toDp() }
                    },
                    text = state.notes.smallOrderFee.text,
                    onClick = { processAction(CartAction.DismissNote) },
                )
            }
        }
        val checkoutButton = state.checkoutButton
        if (checkoutButton.isVisible) {
            CartSummary(
                price = checkoutButton.price,
                buttonState = checkoutButton.state,
                disclaimer = state.notes.mov,
                onCheckoutButtonClicked = { processAction(CartAction.CheckoutClick) },
            )
        }
    }
}

/**
 * Empty-cart state: a full-width column padded by grid3 that holds a popup whose button calls
 * onGoShoppingClick.
 */
@Composable
fun EmptyCart(onGoShoppingClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(LocalJungleDimensions.current.grid3)
            .testTag(stringResource(R.string.test_tag_cart_empty_cart)),
    ) {
        alertPopup(
            stringResource(R.string.cart_empty_emoji),
            stringResource(R.string.cart_empty_title),
            stringResource(R.string.cart_empty_description),
            stringResource(R.string.cart_button_empty),
            onGoShoppingClick,
        )
    }
}

/**
 * This is a BoxScope extension because the note aligns itself to BottomCenter of the parent Box.
 */
@Composable
fun BoxScope.InfoButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    CartBanner(
        modifier = modifier.align(Alignment.BottomCenter).padding(
            LocalJungleDimensions.current.grid2,
            0.dp,
            LocalJungleDimensions.current.grid2,
            LocalJungleDimensions.current.grid1,
        ),
        iconRes = R.drawable.ic_standard_info,
        text = text,
        onCloseClicked = onClick,
    )
}

@Composable
fun BoosterBanner(
    state: BoosterState,
) {
    // The first value is the full banner text. The second lists the substrings within it to render
    // bold.
    val (deltaText, amountTexts) = state.text
    BoosterBanner(
        modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid2)
            .testTag(stringResource(R.string.test_tag_booster_banner)),
        progress = state.progress,
        text = buildAnnotatedString {
            append(deltaText)
            // Each amount is bolded at its first occurrence only. In "Add 5 € more" with amount "5
            // €", characters 4 to 7 become bold. Later repeats of the same amount are not styled.
            amountTexts.forEach { tile ->
                val start = deltaText.indexOf(tile)
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    ),
                    start = start,
                    end = start + tile.length,
                )
            }
        },
        large = false,
        isAnimated = state.isAnimated,
    )
}
