package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.feature.booster.view.BoosterBanner
import io.renvanor.customer.feature.booster.view.BoosterState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenState
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Lays out the cart as a scrolling list in a Box, with the info button overlaid at its bottom
 * edge. The sticky bottom bar comes after the Box, so it sits below the list rather than over it.
 */
@Composable
fun CartContent(
    modifier: Modifier = Modifier,
    state: CartScreenState,
    processAction: (CartScreenAction) -> Unit,
) {
    val dimensions = LocalJungleDimensions.current
    Column(
        modifier = u1.g(modifier).testTag(androidx.appcompat.c.T(R.string.test_tag_cart_products_in_cart)),
    ) {
        Box(modifier = androidx.activity.e.r(Modifier)) {
            val recommendationsListState = rememberLazyListState()
            val itemsListState = rememberLazyListState()
            // Holds the info button's last measured height. It starts at 0.dp until the button's
            // first layout reports a size.
            val infoButtonHeight: MutableState<Dp> = remember {
                androidx.appcompat.d.N(0.dp)
            }
            // Space kept below the list so that the info button overlaying it does not hide the last item
            val innerPaddingValue = remember(state.disclaimers.info.isVisible, infoButtonHeight.value) {
                // For example, a 40dp button gives 40dp + grid1 of bottom space.
                if (state.disclaimers.info.isVisible) {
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
                    if (isEmptyCardVisible) {
                        item(key = "EMPTY_CART") { RecommendationButtonItem(processAction = processAction) }
                    }
                    if (boosterBanner.isVisible) {
                        item(key = "BOOSTER_BANNER") { ProductHeaderItem(state) }
                    }
                    if (hasFreeItems) {
                        item(key = "FREE_ITEM_HEADER") { FreeItemsHeader() }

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
                    // Regular items are emitted whatever the flags say. An empty list adds no
                    // rows.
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
                    // The spacer is added only while the padding is above zero. It stays the last
                    // item so it lies under the overlaid button.
                    if (innerPaddingValue > 0.dp) {
                        item(key = "INNER_PADDING_BOTTOM") {
                            SpacerItem(
                                innerPadding = innerPaddingValue,
                            )
                        }
                    }
                }
            }
            // The button is drawn after the LazyColumn in the same Box, so it sits on top. Its
            // measured height is written back into infoButtonHeight, which recomputes
            // innerPaddingValue.
            if (state.disclaimers.info.isVisible) {
                val density = LocalDensity.current
                InfoButton(
                    modifier = androidx.appcompat.a.s(Modifier) { coordinates ->
                        infoButtonHeight.value = with(density) { coordinates.size.height.toDp() }
                    },
                    text = state.disclaimers.info.text,
                    onClick = { processAction(CartScreenAction.InfoButtonClicked) },
                )
            }
        }
        val stickyBottomState = state.stickyBottomState
        if (stickyBottomState.isVisible) {
            StickyBottomBar(
                price = stickyBottomState.price,
                buttonState = stickyBottomState.buttonState,
                disclaimer = state.disclaimers.stickyBottom,
                onProceedClick = { processAction(CartScreenAction.BottomBarButtonClicked) },
            )
        }
    }
}

/**
 * This is a BoxScope extension because the button aligns itself to BottomCenter of the parent Box.
 */
@Composable
fun BoxScope.InfoButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    IconMessage(
        modifier = androidx.appcompat.f.A(
            modifier.align(Alignment.BottomCenter),
            LocalJungleDimensions.current.grid2,
            0.dp,
            LocalJungleDimensions.current.grid2,
            LocalJungleDimensions.current.grid1,
            2,
        ),
        iconResId = R.drawable.ic_standard_info,
        text = text,
        onClick = onClick,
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
        modifier = androidx.appcompat.f.y(Modifier, LocalJungleDimensions.current.grid2, 0.dp, 2)
            .testTag(androidx.appcompat.c.T(R.string.test_tag_booster_banner)),
        progress = state.progress,
        text = buildAnnotatedString {
            append(deltaText)
            // Each amount is bolded at its first occurrence only. In "Add 5 € more" with amount "5
            // €", characters 4 to 7 become bold. Later repeats of the same amount are not styled.
            amountTexts.forEach { tile ->
                val start = deltaText.indexOf(tile)
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.j,
                    ),
                    start = start,
                    end = start + tile.length,
                )
            }
        },
        isCompact = false,
        isDismissible = false,
        animated = state.isAnimated,
    )
}
