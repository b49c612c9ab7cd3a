/*
 * Renders a banner screen in Jetpack Compose: a full-width image and text, followed either by a
 * single action button that opens a link or by a list of product groups with an optional add-all
 * button and an out-of-stock bottom sheet. BannerContent owns the shared LazyListState and turns
 * the list's scroll position into a pixel offset and a 0 to 1 progress. It passes both as lambdas
 * to the image overlay and to the top bar, so the image darkens as it slides under the bar. User
 * events go up through processAction as BannerScreenAction values, while the bottom sheet is
 * driven the other way, from the BannerBottomSheetState passed in. Buttons that float over the
 * list measure themselves and feed their height back into a spacer in the list, so the last
 * content can scroll clear of them.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.banners.BannerBottomSheetState
import io.renvanor.customer.common.ui.ActionButtonContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.RectangleShape
import io.renvanor.customer.feature.banners.BannerContent
import io.renvanor.customer.feature.banners.BannerScreenAction
import io.renvanor.customer.feature.banners.ProductInfo
import io.renvanor.customer.feature.banners.domain.BannerAction
import io.renvanor.customer.feature.checkout.presentation.component.BottomSheetButton
import io.renvanor.customer.feature.checkout.presentation.component.ConfirmationDialogContent
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.BottomSheetShape
import io.renvanor.libraries.thejungle.foundation.LocalDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import kotlin.math.min
import kotlinx.coroutines.flow.filter

/**
 * Added to the system-bar top inset in BannerContent to give the top bar's height, which in turn
 * sets how far the image scrolls before its overlay is fully dark.
 */
val BannerTopSpacing = 56.dp

/**
 * Picks the layout for the content type and wires every UI callback to a BannerScreenAction or a
 * navigation lambda. TopBar is drawn last inside the Box, so it sits above the list. Content
 * subtypes other than the two handled render no body, but the top bar is still drawn with the
 * title.
 */
@Composable
fun BannerContent(
    contentState: BannerContent.Content,
    bottomSheetState: BannerBottomSheetState,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    snackbarHostState: SnackbarHostState,
    processAction: (BannerScreenAction) -> Unit,
    navigateToProduct: (String) -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val density = LocalDensity.current
        val scrollState = rememberLazyListState()
        // Height of the full-width banner image, matching the 1.875 aspect ratio set in
        // BannerImage, so the two must change together. For example, a 360dp wide screen gives
        // 192dp. remember has no key, so the first value is kept while this composable stays in
        // composition.
        val imageHeight = remember { screenWidth / 1.875f }
        // Status-bar inset plus BannerTopSpacing, for example 24dp + 56dp = 80dp. With the 192dp
        // image above, that leaves 112dp of image to scroll before it is fully behind the bar.
        val topBarHeight = WindowInsets.systemBars
            .asPaddingValues().calculateTopPadding() + BannerTopSpacing
        // Distance in pixels the image can scroll before it is fully under the top bar
        val sheetHeightPx = remember {
            // At density 2.0, the 112dp example becomes 224 pixels.
            with(density) {
                (imageHeight - topBarHeight).toPx()
            }
        }
        val offsetHeightPx = remember {
            // derivedStateOf notifies readers only when the computed offset changes, so once the
            // offset is pinned at the threshold, further scrolling no longer invalidates the
            // overlay or the top bar.
            derivedStateOf {
                when {
                    // While the first item is the top visible item, the offset is its scroll
                    // offset capped at the threshold: 100px scrolled gives min(100, 224) = 100.
                    // Once any later item is first visible, the offset is pinned to the threshold.
                    scrollState.firstVisibleItemIndex == 0 -> min(
                        scrollState.firstVisibleItemScrollOffset.toFloat(),
                        sheetHeightPx
                    )
                    else -> sheetHeightPx
                }
            }
        }
        val scrollOffsetProgress = remember {
            derivedStateOf {
                // Fraction of the threshold scrolled, from 0 at the top to 1 once capped. With the
                // numbers above, 100 / 224 is about 0.45.
                offsetHeightPx.value / sheetHeightPx
            }
        }

        when (contentState) {
            is BannerContent.Content.SimpleBannerContent -> {
                // The click is reported with the banner's title and id; opening the link itself
                // happens inside ScrollingBanner.
                ScrollingBanner(
                    imageUrl = contentState.media.url,
                    title = contentState.title,
                    subtitle = contentState.subtitle,
                    description = contentState.description,
                    action = contentState.action,
                    scrollState = scrollState,
                    onBannerActionClicked = {
                        processAction(
                            BannerScreenAction.BannerActionClicked(
                                contentState.title,
                                contentState.bannerId
                            )
                        )
                    },
                    scrollOffsetProgress = { scrollOffsetProgress.value }
                )
            }

            is BannerContent.Content.ProductsBannerContent -> {
                // Product taps navigate first and then report ProductClicked with the banner's
                // title and id. Add and favourite dismiss any snackbar on screen before their
                // action is processed, so an older message does not linger; remove leaves the
                // snackbar as it is.
                ProductsBanner(
                    imageUrl = contentState.media.url,
                    title = contentState.title,
                    subtitle = contentState.subtitle,
                    description = contentState.description,
                    scrollState = scrollState,
                    products = contentState.products,
                    bottomSheetState = bottomSheetState,
                    showAddAllButton = contentState.displayAddAllButton,
                    showPaymentMethodsAndFees = contentState.displayPaymentMethodsAndFees,
                    navigateToProduct = { productId ->
                        navigateToProduct(productId)
                        processAction(
                            BannerScreenAction.ProductClicked(
                                productId,
                                contentState.title,
                                contentState.bannerId
                            )
                        )
                    },
                    onAddClick = { item ->
                        snackbarHostState.currentSnackbarData?.dismiss()
                        processAction(BannerScreenAction.AddToCart(item))
                    },
                    onRemoveClick = { item ->
                        processAction(BannerScreenAction.RemoveFromCart(item))
                    },
                    onFavouriteClick = { productId, isFavourite ->
                        snackbarHostState.currentSnackbarData?.dismiss()
                        processAction(BannerScreenAction.Favorite(productId, isFavourite))
                    },
                    onFeesClick = navigateToDeliveryFees,
                    onPaymentMethodsClick = navigateToPaymentMethods,
                    onAddEverythingClicked = { processAction(BannerScreenAction.Refresh) },
                    // The view model keeps no add-all, so the out-of-stock sheet asks nothing of it.
                    onConfirmAddingToCartClicked = {},
                    onCancelAddingClicked = {},
                    scrollOffsetProgress = { scrollOffsetProgress.value }
                )
            }

            else -> {}
        }
        // Offset and progress are passed as lambdas, so their state is read where TopBar uses it
        // rather than here, and scroll changes do not recompose BannerContent itself.
        TopBar(
            title = contentState.title,
            navigateBack = navigateBack,
            navigateToHome = navigateToHome,
            topBarHeight = topBarHeight,
            scrollOffset = { offsetHeightPx.value },
            scrollOffsetProgress = { scrollOffsetProgress.value },
            scrollThreshold = sheetHeightPx,
        )
    }
}

/**
 * Wraps the product list in a modal bottom sheet whose visibility follows bottomSheetState. Hidden
 * hides the sheet, Products shows the out-of-stock list with confirm and cancel buttons, and any
 * other state leaves the sheet where it is.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductsBanner(
    imageUrl: String,
    title: String,
    subtitle: String?,
    description: String,
    products: List<Triple<ProductSummaryUi, ProductSummaryUi?, ProductSummaryUi?>>,
    bottomSheetState: BannerBottomSheetState,
    showAddAllButton: Boolean,
    showPaymentMethodsAndFees: Boolean,
    navigateToProduct: (String) -> Unit,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavouriteClick: (String, Boolean) -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onAddEverythingClicked: () -> Unit,
    onConfirmAddingToCartClicked: () -> Unit,
    onCancelAddingClicked: () -> Unit,
    scrollState: LazyListState,
    scrollOffsetProgress: () -> Float,
) {
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // A hidden sheet counts as cancelling the add
    LaunchedEffect(Unit) {
        // snapshotFlow emits the starting value and then each change. onCancelAddingClicked
        // therefore runs once at launch, because the sheet starts Hidden, and again each time the
        // sheet settles at Hidden, whether by swipe, scrim tap or the Hidden branch below.
        snapshotFlow { sheetState.currentValue }
            .filter { it == ModalBottomSheetValue.Hidden }
            .collect { onCancelAddingClicked() }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars)) {
                when (bottomSheetState) {
                    BannerBottomSheetState.Hidden -> {
                        // Gives the sheet content a small non-zero height while nothing is shown
                        // in it.
                        Spacer(
                            modifier = Modifier
                                .height(
                                    LocalDimensions.current.elevation1
                                )
                        )
                        // Keyed on Unit, so hide() runs each time this branch enters composition,
                        // that is, whenever bottomSheetState switches to Hidden, and not on every
                        // recomposition.
                        LaunchedEffect(Unit) {
                            sheetState.hide()
                        }
                    }

                    is BannerBottomSheetState.Products -> {
                        OutOfStockSheet(
                            products = bottomSheetState.products,
                            onPositiveButtonClicked = onConfirmAddingToCartClicked,
                            onNegativeButtonClicked = onCancelAddingClicked,
                        )
                        // Runs when the state switches to Products. A new Products value arriving
                        // while already in this branch updates the list without calling show()
                        // again.
                        LaunchedEffect(Unit) {
                            sheetState.show()
                        }
                    }

                    else -> {}
                }
            }
        },
        sheetState = sheetState,
        sheetShape = BottomSheetShape,
    ) {
        // The list is the sheet layout's main content, so the sheet and its scrim draw over it.
        BannerProductList(
            imageUrl = imageUrl,
            subtitle = subtitle,
            description = description,
            title = title,
            products = products,
            showAddAllButton = showAddAllButton,
            showPaymentMethodsAndFees = showPaymentMethodsAndFees,
            scrollState = scrollState,
            navigateToProduct = navigateToProduct,
            onAddClick = onAddClick,
            onRemoveClick = onRemoveClick,
            onFavouriteClick = onFavouriteClick,
            onFeesClick = onFeesClick,
            onPaymentMethodsClick = onPaymentMethodsClick,
            onAddEverythingClicked = onAddEverythingClicked,
            scrollOffsetProgress = scrollOffsetProgress,
        )
    }
}

/**
 * Layout for a banner with at most one action: a list of image and text, plus, when an action is
 * present, a button pinned to the bottom. That button reports the click and then opens the
 * action's URI through the platform URI handler.
 */
@Composable
fun ScrollingBanner(
    imageUrl: String,
    title: String,
    subtitle: String?,
    description: String,
    action: BannerAction?,
    scrollState: LazyListState,
    onBannerActionClicked: () -> Unit,
    scrollOffsetProgress: () -> Float,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Height of the action button, written by its onGloballyPositioned callback and read by
        // the spacer after the text. It stays 0dp when there is no action.
        val scabbardHeightDpValueState = remember {
            mutableStateOf(0.dp)
        }
        LazyColumn(
            state = scrollState,
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppTheme.colors.surface),
        ) {
            // The image is item index 0, which is the item BannerContent's scroll math looks at,
            // so the offset and progress follow the image.
            item {
                BannerImage(
                    imageUrl = imageUrl,
                    scrollOffsetProgress = scrollOffsetProgress,
                )
            }
            item {
                BannerItemContent(
                    title = title,
                    subtitle = subtitle,
                    description = description,
                    scabbardHeightState = scabbardHeightDpValueState,
                )
            }
        }
        action?.let {
            val density = LocalDensity.current
            val uriHandler = LocalUriHandler.current
            // The button is laid over the list rather than placed in it, so it stays fixed while
            // the text scrolls beneath it.
            LabeledTextButton(
                label = it.label,
                onClick = {
                    onBannerActionClicked()
                    uriHandler.openUri(it.uri)
                },
                enabled = true,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned { layoutCoordinates ->
                        scabbardHeightDpValueState.value = with(density) {
                            // The measured pixel height is converted to dp. On the first frame the
                            // spacer is still 0dp, and this state write triggers a recomposition
                            // that sizes it.
                            layoutCoordinates.size.height.toDp()
                        }
                    }
            )
        }
    }
}

/**
 * Confirmation content for the out-of-stock sheet, with fixed title, subtitle and button texts and
 * one row plus a divider per product. Each product is keyed by its id, so a row's composition
 * state moves with its product when the list order changes.
 */
@Composable
fun OutOfStockSheet(
    modifier: Modifier = Modifier,
    products: List<ProductInfo>,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
) {
    ConfirmationDialogContent(
        modifier = modifier,
        title = stringResource(id = R.string.banner_out_of_stock_bottom_sheet_title),
        description = stringResource(
            id = R.string.banner_out_of_stock_bottom_sheet_subtitle
        ),
        positiveButton = BottomSheetButton(
            text = stringResource(
                id = R.string.banner_out_of_stock_bottom_sheet_button
            ),
            onClick = onPositiveButtonClicked,
        ),
        negativeButton = BottomSheetButton(
            text = stringResource(
                id = R.string.common_button_cancel
            ),
            onClick = onNegativeButtonClicked,
        ),
        content = {
            products.forEach { product ->
                key(product.id) {
                    ProductRow(
                        product = product,
                    )
                    // Follows every row, the last one included.
                    Divider(
                        modifier = Modifier.padding(
                            vertical = LocalDimensions.current.grid1
                        ),
                        color = AppTheme.colors.divider,
                    )
                }
            }
        }
    )
}

/**
 * Title, subtitle and description of a simple banner, then a spacer as tall as the action button
 * that overlays the list, so the text can scroll out from under it.
 */
@Composable
private fun BannerItemContent(
    title: String,
    subtitle: String?,
    description: String,
    scabbardHeightState: MutableState<androidx.compose.ui.unit.Dp>,
) {
    BannerListItemContent(title = title, subtitle = subtitle, description = description)
    // The state is read during composition, so each new measured height recomposes this item and
    // changes the list's total scrollable height.
    Spacer(Modifier.height(scabbardHeightState.value))
}

/**
 * Shared by both banner kinds: the title block with grid2 horizontal and grid3 vertical padding.
 */
@Composable
private fun BannerListItemContent(
    title: String,
    subtitle: String?,
    description: String,
) {
    TitleWithDescription(
        title = title,
        subtitle = subtitle,
        description = description,
        modifier = Modifier.padding(LocalJungleDimensions.current.grid2, LocalJungleDimensions.current.grid3),
    )
}

/**
 * A full-width row for the delivery fees; a long press opens the payment methods.
 */
private fun LazyListScope.bannerPaymentMethodsAndFeesSection(
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
) {
    item {
        ActionButtonContent(
            modifier = Modifier
                .background(color = AppTheme.colors.background, shape = RectangleShape)
                .padding(vertical = LocalJungleDimensions.current.grid1_5),
            onClick = onFeesClick,
            onLongClick = onPaymentMethodsClick,
        )
    }
}

/**
 * Full-width banner image cropped to a 1.875 aspect ratio, with a black layer over it whose
 * opacity is the scroll progress.
 */
@Composable
private fun BannerImage(
    imageUrl: String,
    scrollOffsetProgress: () -> Float,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.875f)
    ) {
        Image(
            painter = rememberAsyncImagePainter(imageUrl),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Overlay that follows the scroll progress
        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The progress lambda is called inside the draw scope, so scrolling only redraws this
            // layer and causes no recomposition. Alpha runs from 0, image untouched, to 1, fully
            // black once the image reaches the top bar.
            drawRect(
                color = Color.Black,
                alpha = scrollOffsetProgress(),
            )
        }
    }
}

/**
 * One line of the out-of-stock sheet: a 24dp thumbnail, then the name, which takes all remaining
 * width and is cut with an ellipsis on one line so the price at the end always stays fully
 * visible.
 */
@Composable
private fun ProductRow(
    product: ProductInfo,
) {
    // Merges the image and both texts into one accessibility node so name and price are read
    // together; the image itself has no description.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = rememberAsyncImagePainter(product.imageUrl),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
        )
        Spacer(modifier = Modifier.width(LocalDimensions.current.grid2))
        Text(
            text = product.name,
            style = LocalJungleTypography.current.label.m.bold,
            modifier = Modifier
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(LocalDimensions.current.grid2))
        Text(
            text = product.price,
            style = LocalJungleTypography.current.label.m.bold,
        )
    }
}

/**
 * List for a products banner, in this order: an optional fees row, the image, the text, one row
 * per product group and, when the add-all button is shown, a trailing spacer. The button floats
 * above the list and reports its measured height back to that spacer.
 */
@Composable
private fun BannerProductList(
    imageUrl: String,
    title: String,
    subtitle: String?,
    description: String,
    products: List<Triple<ProductSummaryUi, ProductSummaryUi?, ProductSummaryUi?>>,
    showAddAllButton: Boolean,
    showPaymentMethodsAndFees: Boolean,
    navigateToProduct: (String) -> Unit,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavouriteClick: (String, Boolean) -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onAddEverythingClicked: () -> Unit,
    scrollState: LazyListState,
    scrollOffsetProgress: () -> Float,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Button height in dp, 0dp until the add-all button has been laid out; it is never written
        // when the button is hidden.
        val buttonHeightState = remember {
            mutableStateOf(0.dp)
        }
        LazyColumn(
            state = scrollState,
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppTheme.colors.background),
        ) {
            // When enabled, this row comes before the image and becomes the list's first item.
            if (showPaymentMethodsAndFees) {
                bannerPaymentMethodsAndFeesSection(
                    onFeesClick = onFeesClick,
                    onPaymentMethodsClick = onPaymentMethodsClick
                )
            }
            item {
                BannerImage(
                    imageUrl = imageUrl,
                    scrollOffsetProgress = scrollOffsetProgress,
                )
            }
            item {
                BannerListItemContent(
                    title = title,
                    subtitle = subtitle,
                    description = description,
                )
            }
            // Each Triple is passed as one group, with its second and third products possibly
            // null. Items have no keys, so the list tracks them by position.
            itemsIndexed(products) { _, group ->
                ProductRow(
                    rowProducts = group,
                    navigateToProduct = navigateToProduct,
                    onAddClick = onAddClick,
                    onRemoveClick = onRemoveClick,
                    onFavouriteClick = onFavouriteClick
                )
            }
            if (showAddAllButton) {
                // Keeps the last items clear of the add-all button
                item {
                    Spacer(
                        modifier = Modifier.height(buttonHeightState.value)
                    )
                }
            }
        }
        // Shares the flag with the spacer above, so that spacer exists only when there is a button
        // to clear.
        if (showAddAllButton) {
            val density = LocalDensity.current
            LabeledTextButton(
                label = stringResource(id = R.string.home_banners_add_all),
                onClick = { onAddEverythingClicked() },
                enabled = true,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned { layoutCoordinates ->
                        buttonHeightState.value = with(density) {
                            // Measured the same way as the action button in ScrollingBanner, so
                            // the spacer is 0dp on the first frame until this write recomposes it.
                            layoutCoordinates.size.height.toDp()
                        }
                    }
            )
        }
    }
}
