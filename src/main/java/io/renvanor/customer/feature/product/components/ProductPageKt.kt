/*
 * Lays out the product details page from a ProductDetailsState.Content. A top bar sits over a
 * vertically scrolling column that holds the gallery, labels, name and price with cart buttons,
 * warning, description, information, bundle items, optional recommendations and a footer. Apart
 * from scroll position, the page keeps no state of its own. Each user action becomes a
 * ProductDetailsAction passed to processAction or a call to a navigation lambda. Most actions
 * carry a source that depends on whether the page shows a bundle. The helpers at the end dismiss
 * any visible snackbar before sending favorite and add-to-cart actions, and navigate before
 * reporting a product click.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.feature.product.ProductDetailsAction
import io.renvanor.customer.feature.product.ProductDetailsState
import io.renvanor.customer.uicore.component.AddRemoveState
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.component.ProductLabels
import io.renvanor.customer.common.ui.ActionButtonContent
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Reads everything it renders from state; navigateBack's Boolean result is only forwarded to
 * ProductTopBar here, never inspected.
 */
@Composable
internal fun ProductScreen(
    state: ProductDetailsState.Content,
    snackbarHostState: SnackbarHostState,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    navigateToProductDetails: (id: String, source: String) -> Unit,
    navigateToSeeAllSimilarRecommendations: (sourcePageLabel: String) -> Unit,
    navigateToSeeAllComplementaryRecommendations: (sourcePageLabel: String) -> Unit,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    processAction: (ProductDetailsAction) -> Unit,
    showRecommendations: Boolean,
) {
    // Keyed on isBundle, so the string is rebuilt only when that flag flips; isBundle = true gives
    // "bundleDetailPage". This value is the source sent with favorite, add-to-cart, product-click
    // and navigation calls.
    val source = state.isBundle.let { isBundle ->
        remember(isBundle) { if (isBundle) "bundleDetailPage" else "fromDetailsPage" }
    }

    // Same bundle-or-single choice as source, but as a CartSource value, which is used only for
    // remove-from-cart actions.
    val cartSource = state.isBundle.let { isBundle ->
        remember(isBundle) { if (isBundle) CartSource.BUNDLE_DETAILS_PAGE else CartSource.FROM_DETAILS_PAGE }
    }
    // One instance is shared by ProductTopBar as progressState and by the column's verticalScroll,
    // so the bar is given the column's live scroll position.
    val columnScrollState = rememberScrollState()
    // Emitted outside the scrolling column, so it does not scroll away with the content. Its
    // favorite callback dismisses any current snackbar, then sends ToggleFavorite with the value
    // the bar reports.
    ProductTopBar(
        progressState = columnScrollState,
        isFavorite = state.isFavorite,
        onFavoriteClick = { isFav ->
            onAddToCartResult(
                productId = state.id,
                isFavorite = isFav,
                source = source,
                processAction = processAction,
                snackbarHostState = snackbarHostState,
            )
        },
        navigateBack = navigateBack,
        navigateToHome = navigateToHome,
    )

    // Top padding equals the status bar inset, so the first section starts below the status bar;
    // the test tag identifies the page in UI tests.
    Column(
        modifier = Modifier
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            .fillMaxWidth()
            .verticalScroll(columnScrollState)
            .background(AppTheme.colors.background)
            .testTag(stringResource(R.string.test_tag_product_page)),
    ) {
        // Built once and reused as the horizontal inset for most sections; ProductList and
        // RecommendedDetailsSection are not given it.
        val contentPaddingModifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid2)
        ProductInfoSections(
            modifier = contentPaddingModifier,
            images = state.images,
            componentInfos = state.badges,
            labels = state.labels,
        )
        // Receives both forms of the source: adding to cart uses the string, removing uses the
        // CartSource.
        ProductCartControls(
            modifier = contentPaddingModifier,
            name = state.name,
            caption = state.caption,
            price = state.price,
            priceWithoutDiscount = state.priceWithoutDiscount,
            snackbarHostState = snackbarHostState,
            addRemoveState = state.addToCartButtonState,
            cartValidationData = state.cartValidationData,
            removeFromCartData = state.removeFromCartData,
            cartSource = cartSource,
            sourceName = source,
            processAction = processAction,
        )
        ProductWarningCard(
            message = state.warning,
            modifier = contentPaddingModifier,
        )
        DescriptionSection(
            description = state.description,
            isBundle = state.isBundle,
            modifier = contentPaddingModifier,
        )
        ProductInformation(
            information = state.information,
            modifier = contentPaddingModifier,
        )

        // Remembered on source and both callbacks, so ProductList keeps the same click lambda
        // across recompositions until one of them changes. On a bundle page, tapping an item
        // navigates with "bundleDetailPage" as its source.
        ProductList(
            onClick = remember(source, navigateToProductDetails, processAction) {
                { id ->
                    onProductClicked(
                        productId = id,
                        source = source,
                        navigateToProductDetails = navigateToProductDetails,
                        processAction = processAction,
                    )
                }
            },
            products = state.bundleProducts,
        )
        // When the caller passes false, no recommendations are drawn, whatever the state holds.
        if (showRecommendations) {
            // state.id is the product whose similar and complementary recommendations are shown.
            RecommendedDetailsSection(
                snackbarHostState = snackbarHostState,
                baseRecommendationsProductId = state.id,
                navigateToSeeAllSimilarRecommendations = navigateToSeeAllSimilarRecommendations,
                navigateToSeeAllComplementaryRecommendations = navigateToSeeAllComplementaryRecommendations,
                similarRecommendations = state.similarRecommendations,
                complementaryRecommendations = state.complementaryRecommendations,
                processAction = processAction,
                navigateToProductDetails = navigateToProductDetails,
            )
        }
        ProductFooter(
            modifier = contentPaddingModifier,
            displayPaymentMethodsAndFees = state.displayPaymentMethodsAndFees,
            onPaymentMethodsClick = onPaymentMethodsClick,
            onFeesClick = onFeesClick,
        )
    }
}

/**
 * Shows the name, an optional caption and the price row with add and remove buttons. Adding sends
 * AddToCart with the string source after clearing any snackbar; removing sends RemoveFromCart with
 * the CartSource.
 */
@Composable
private fun ProductCartControls(
    modifier: Modifier,
    name: String,
    caption: String?,
    price: String,
    priceWithoutDiscount: String?,
    snackbarHostState: SnackbarHostState,
    addRemoveState: AddRemoveState,
    cartValidationData: CartValidationData,
    removeFromCartData: RemoveFromCartData,
    cartSource: CartSource,
    sourceName: String,
    processAction: (ProductDetailsAction) -> Unit,
) {
    Column(modifier = modifier) {
        // The name, then the caption when the product has one.
        Text(
            text = name,
            modifier = Modifier.testTag(stringResource(R.string.test_tag_product_title)),
            style = MaterialTheme.typography.h2,
        )
        // Skips a caption that is null, empty or only whitespace; after this check, caption is
        // smart-cast to String for the Text below.
        if (!caption.isNullOrBlank()) {
            Text(
                text = caption,
                modifier = Modifier.testTag(stringResource(R.string.test_tag_product_caption)),
                style = MaterialTheme.typography.body2,
                color = AppTheme.colors.onSurface,
            )
        }

        // Separates the title text from the price and cart button row.
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1_5))

        // Tapping add clears any visible snackbar first, then sends AddToCart with
        // cartValidationData and the string source.
        val onAddToCartClicked = {
            onCartValidationFailed(
                cartValidationData = cartValidationData,
                source = sourceName,
                snackbarHostState = snackbarHostState,
                processAction = processAction,
            )
        }
        // Keyed on every value it captures, so a tap after new state arrives sends the current
        // removeFromCartData and cartSource, not stale copies.
        val onRemoveFromCartClicked = remember(removeFromCartData, cartSource, processAction) {
            {
                processAction(
                    ProductDetailsAction.RemoveFromCart(
                        data = removeFromCartData,
                        source = cartSource,
                    ),
                )
            }
        }
        // originalPrice may be null when there is no undiscounted price to show.
        priceAndAddToCart(
            price = price,
            originalPrice = priceWithoutDiscount,
            addToCartButtonState = addRemoveState,
            onAddToCartClick = onAddToCartClicked,
            onRemoveFromCartClick = onRemoveFromCartClicked,
        )
    }
}

/**
 * Stacks the image gallery and the labels with fixed gaps. The modifier is applied to the gallery
 * and the labels, not to the outer column or the spacers.
 */
@Composable
private fun ProductInfoSections(
    modifier: Modifier,
    images: List<String>,
    componentInfos: List<ComponentInfo>,
    labels: List<ProductLabel>,
) {
    Column {
        // The badges are handed to the gallery, together with the image URLs.
        ProductImageGallery(imageUrls = images, modifier = modifier, badges = componentInfos)

        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid3),
        )
        ProductLabels(
            modifier = modifier,
            labels = labels,
        )
        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid1),
        )
    }
}

/**
 * Draws the optional fees and payment methods button, then the footnote, with grid3 gaps around
 * them. When displayPaymentMethodsAndFees is false, only the spacers and the footnote remain.
 */
@Composable
private fun ProductFooter(
    modifier: Modifier,
    displayPaymentMethodsAndFees: Boolean,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
) {
    Column {
        if (displayPaymentMethodsAndFees) {
            Spacer(
                modifier = Modifier.height(LocalJungleDimensions.current.grid3),
            )
            // A tap calls onFeesClick and a long press calls onPaymentMethodsClick. The caller's
            // modifier is chained after the background and test tag.
            ActionButtonContent(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .testTag(stringResource(R.string.test_tag_product_footnote))
                    .then(modifier),
                onClick = onFeesClick,
                onLongClick = onPaymentMethodsClick,
            )
        }
        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid3),
        )
        // Shown on every page, whether or not the fees button appears.
        Text(
            modifier = modifier,
            text = stringResource(R.string.product_footnote_us),
            style = MaterialTheme.typography.caption,
            color = AppTheme.colors.primaryVariant,
        )
        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid3),
        )
    }
}

/**
 * Shared click handler for listed products; navigation is requested before ProductClicked is sent,
 * and both use the same id and source.
 */
internal fun onProductClicked(
    productId: String,
    source: String,
    navigateToProductDetails: (id: String, source: String) -> Unit,
    processAction: (ProductDetailsAction) -> Unit,
) {
    navigateToProductDetails(productId, source)
    processAction(ProductDetailsAction.ProductClicked(productId, source))
}

/**
 * Called by the top bar's favorite callback. Clearing the snackbar first keeps an earlier message
 * from staying on screen once the new action is handled. The isFavorite value is forwarded
 * unchanged.
 */
internal fun onAddToCartResult(
    productId: String,
    isFavorite: Boolean,
    source: String,
    processAction: (ProductDetailsAction) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // Remove the current snackbar
    snackbarHostState.currentSnackbarData?.dismiss()
    // Process the favorite toggle

    processAction(
        ProductDetailsAction.ToggleFavorite(
            productId = productId,
            source = source,
            isFavorite = isFavorite,
        ),
    )
}

/**
 * Behind the add-to-cart button; the validation data and source reach processAction as they are,
 * after any current snackbar is dismissed.
 */
internal fun onCartValidationFailed(
    cartValidationData: CartValidationData,
    source: String,
    snackbarHostState: SnackbarHostState,
    processAction: (ProductDetailsAction) -> Unit,
) {
    // Remove the current snackbar
    snackbarHostState.currentSnackbarData?.dismiss()
    // Process the add-to-cart action
    processAction(ProductDetailsAction.AddToCart(cartValidationData, source))
}

// The name CartValidationHandler calls.
internal fun handleCartValidationFailed(
    cartValidationData: CartValidationData,
    source: String,
    snackbarHostState: SnackbarHostState,
    processAction: (ProductDetailsAction) -> Unit,
) = onCartValidationFailed(cartValidationData, source, snackbarHostState, processAction)
