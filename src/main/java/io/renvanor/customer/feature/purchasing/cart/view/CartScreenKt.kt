/*
 * CartContent lays out the cart screen as a Column: a weighted Box holding a LazyColumn whose
 * sections are switched on by flags in CartUiState, with an info banner overlaid on the list's
 * bottom edge, and a sticky bottom bar beneath the Box. Every user interaction becomes a
 * CartAction passed to processAction. The banner measures its own height into infoButtonHeight,
 * and that height sizes a trailing spacer item, so the last list entry can scroll clear of the
 * overlay. A second CartContent overload shows the legal-age dialog and reports CartScreenAction
 * values. BoosterBanner bolds amount substrings inside the booster sentence.
 */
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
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
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartDisclaimerState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.DialogViewState
import io.renvanor.customer.common.ui.LegalAgeDialog
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CheckoutButtonState
import io.renvanor.customer.uicore.component.alertPopup
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun CartContent(
    modifier: Modifier = Modifier,
    state: CartUiState,
    processAction: (CartAction) -> Unit,
) {
    val dimensions = LocalJungleDimensions.current
    // Only the Box gets weight(1f), so the sticky bar is measured at its natural height first and
    // the list area fills the remaining space.
    Column(
        modifier = modifier.fillMaxSize().testTag(stringResource(R.string.test_tag_cart_products_in_cart)),
    ) {
        Box(modifier = Modifier.weight(1f)) {
            // Remembered at Box level and passed into the recommendations item, so that item does
            // not create its own scroll state.
            val recommendationsListState = rememberLazyListState()
            val itemsListState = rememberLazyListState()
            // Starts at 0.dp and changes only once InfoButton reports a size, so for the first
            // frame the bottom space is just grid1.
            val infoButtonHeight: MutableState<Dp> = remember {
                mutableStateOf(0.dp)
            }
            // Space kept below the list so that the info button overlaying it does not hide the last item
            val innerPaddingValue = remember(state.disclaimers.info.isVisible, infoButtonHeight.value) {
                // Worked number: a measured banner height of 48.dp gives 48.dp + grid1. The
                // remember keys are visibility and measured height only, so a change in dimensions
                // alone does not recompute the value.
                if (state.disclaimers.info.isVisible) {
                    infoButtonHeight.value + dimensions.grid1
                } else {
                    // Zero removes the INNER_PADDING_BOTTOM item entirely rather than adding an
                    // empty spacer.
                    0.dp
                }
            }

            // wrapContentHeight(Alignment.Top) lets a short list take only its content height at
            // the top of the Box, while InfoButton still aligns to the Box's bottom.
            LazyColumn(
                modifier = Modifier
                    .wrapContentHeight(Alignment.Top),
                state = itemsListState,
            ) {
                // Sections are emitted in a fixed order: empty card, booster, free items, items
                // header, cart items, alcohol disclaimer, recommendations, payment text, bottom
                // spacer. The string keys keep each section's identity stable as flags switch on
                // and off.
                with(state) {
                    if (isEmptyCardVisible) {
                        // All keys in one LazyColumn must be unique, including those computed for
                        // product rows, or LazyColumn throws on duplicates.
                        item(key = "EMPTY_CART") { RecommendationButtonItem(processAction = processAction) }
                    }
                    if (boosterBanner.isVisible) {
                        item(key = "BOOSTER_BANNER") { ProductHeaderItem(state) }
                    }
                    // The free-items title and its rows are added together, only when hasFreeItems
                    // is true.
                    if (hasFreeItems) {
                        item(key = "FREE_ITEM_HEADER") { FreeItemsHeader() }

                        // IndexedItemContent looks up freeItems[index] and hands index and product
                        // to FreeItemKey to form each row's key.
                        items(
                            count = freeItems.size,
                            key = IndexedItemContent(FreeItemKey, freeItems),
                            contentType = ListItemLookup(freeItems),
                            itemContent = { index ->
                                LazyCartItemContent(
                                    item = freeItems[index],
                                    processAction = processAction,
                                )
                            },
                        )
                    }
                    if (isItemsHeaderVisible) {
                        item(key = "ITEM_HEADER") {
                            CartProductsItem(
                                itemsCountText = itemCountText,
                                processAction = processAction,
                            )
                        }
                    }
                    // Cart items are always emitted; with an empty list count is 0 and no rows are
                    // added. Their key and content type use different helpers from the free rows.
                    items(
                        count = items.size,
                        key = IndexedItemContent(CartItemKey, items),
                        contentType = ContentTypeLambda(items),
                        itemContent = { index ->
                            CartProductItems(
                                item = items[index],
                                processAction = processAction,
                            )
                        },
                    )
                    if (disclaimers.alcohol.isVisible) {
                        item(key = "ALCOHOL_DISCLAIMER") { DisclaimerItem(disclaimer = disclaimers.alcohol.text) }
                    }
                    if (state.isRecommendationsVisible) {
                        item(key = "RECOMMENDATIONS") {
                            RecommendationsItem(
                                state = state,
                                listState = recommendationsListState,
                                processAction = processAction,
                            )
                        }
                    }
                    if (state.isPaymentMethodsAndFeesVisible) {
                        item(key = "PAYMENT_METHODS_AND_FEES") {
                            SummaryItem(
                                state = state,
                                processAction = processAction,
                            )
                        }
                    }
                    // Holds only while the info banner is visible, since innerPaddingValue is
                    // otherwise 0.dp.
                    if (innerPaddingValue > 0.dp) {
                        item(key = "INNER_PADDING_BOTTOM") {
                            SpacerItem(
                                innerPadding = innerPaddingValue,
                            )
                        }
                    }
                }
            }
            // Declared after the LazyColumn in the same Box, so it draws on top of the list.
            if (state.disclaimers.info.isVisible) {
                // Density is read during composition because onSizeChanged reports pixels and runs
                // outside composition.
                val density = LocalDensity.current
                InfoButton(
                    modifier = Modifier.onSizeChanged { size ->
                        infoButtonHeight.value = with(density) { size.height.toDp() }
                    },
                    text = state.disclaimers.info.text,
                    onClick = { processAction(CartAction.DismissNote) },
                )
            }
        }
        // Placed outside the weighted Box, so the bar stays fixed while the list scrolls.
        val stickyBottomState = state.stickyBottomState
        if (stickyBottomState.isVisible) {
            StickyBottomBar(
                price = stickyBottomState.price,
                buttonState = stickyBottomState.buttonState,
                disclaimer = state.disclaimers.stickyBottom,
                onProceedClick = { processAction(CartAction.CheckoutClick) },
            )
        }
    }
}

/**
 * The dialog over the cart (the source form of CartContent.kt's composer-level one): the
 * legal-age question, whose answers go to dialogHandler.
 */
@Composable
fun CartContent(
    state: DialogViewState,
    dialogHandler: (CartScreenAction) -> Unit,
) {
    // Any other DialogViewState renders nothing.
    if (state is DialogViewState.LegalAgeConfirmation) {
        // The first lambda sends ConfirmLegalAge carrying the state's cartValidationData; the
        // second sends Dismiss.
        LegalAgeDialog(
            state.messageType,
            { dialogHandler(CartScreenAction.ConfirmLegalAge(state.cartValidationData)) },
            { dialogHandler(CartScreenAction.Dismiss) },
        )
    }
}

// Source forms of the list's item contents; the classes of the same names in this package are
// their composer-level forms.

/**
 * The empty cart, whose button goes shopping.
 */
@Composable
private fun RecommendationButtonItem(processAction: (CartAction) -> Unit) {
    EmptyCart(onGoShoppingClick = { processAction(CartAction.NavigateToShopping) })
}

/**
 * The booster banner between a grid3 gap above and a grid1 gap below.
 */
@Composable
private fun ProductHeaderItem(header: CartUiState) {
    // Receives the whole CartUiState but reads only boosterBanner.
    Spacer(Modifier.height(LocalJungleDimensions.current.grid3))
    BoosterBanner(header.boosterBanner)
    Spacer(Modifier.height(LocalJungleDimensions.current.grid1))
}

/**
 * Passes its LazyItemScope receiver on to CartComposables.freeItemsTitle.
 */
@Composable
private fun LazyItemScope.FreeItemsHeader() = CartComposables.freeItemsTitle(this)

/**
 * One row of the free items, under its index's test tag.
 */
@Composable
private fun LazyCartItemContent(item: ProductSummaryUi, processAction: (CartAction) -> Unit) {
    // Draws the same CartProductItem as CartProductItems; free and regular rows differ only in key
    // and content type.
    CartProductItem(product = item, processAction = processAction)
}

@Composable
private fun CartProductItems(item: ProductSummaryUi, processAction: (CartAction) -> Unit) {
    CartProductItem(product = item, processAction = processAction)
}

@Composable
private fun RecommendationsItem(state: CartUiState, listState: LazyListState, processAction: (CartAction) -> Unit) {
    // Uses the list state hoisted in CartContent, not a new one.
    RecommendationsSection(
        recommendationItems = state.recommendationItems,
        lazyListState = listState,
        processAction = processAction,
    )
}

/**
 * The payment methods and fees text under the list.
 */
@Composable
private fun SummaryItem(state: CartUiState, processAction: (CartAction) -> Unit) {
    // processAction is not used; routing through DisclaimerItem gives the payment text the same
    // spacing, style and markup handling as the alcohol disclaimer.
    DisclaimerItem(disclaimer = state.paymentMethodsAndFeesText)
}

@Composable
private fun SpacerItem(innerPadding: Dp) {
    Spacer(Modifier.height(innerPadding))
}

/**
 * The sticky bottom bar: price, checkout button and the disclaimer above them.
 */
@Composable
private fun StickyBottomBar(
    price: String,
    buttonState: CheckoutButtonState,
    disclaimer: CartDisclaimerState,
    onProceedClick: () -> Unit,
) {
    // Only renames onProceedClick to onCheckoutButtonClicked; all values pass through unchanged.
    CartSummary(price = price, buttonState = buttonState, disclaimer = disclaimer, onCheckoutButtonClicked = onProceedClick)
}

@Composable
fun EmptyCart(onGoShoppingClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(LocalJungleDimensions.current.grid3)
            .testTag(stringResource(R.string.test_tag_cart_empty_cart)),
    ) {
        // Arguments are positional: emoji, title, description, button label, then the click
        // callback.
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
    // onSizeChanged comes first in the chain it receives, so the height reported to CartContent
    // includes the grid1 bottom padding added here.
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
    // state.text destructures into the full sentence and the list of amount substrings to
    // emphasise.
    val (deltaText, amountTexts) = state.text
    // The named modifier, progress and large arguments select the imported BoosterBanner rather
    // than this function.
    BoosterBanner(
        modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid2)
            .testTag(stringResource(R.string.test_tag_booster_banner)),
        progress = state.progress,
        text = buildAnnotatedString {
            append(deltaText)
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
