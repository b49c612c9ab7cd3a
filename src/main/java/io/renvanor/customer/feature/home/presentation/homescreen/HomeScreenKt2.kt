/*
 * Connects the home view model to the Compose home UI and lays that UI out. HomeScreen sends
 * Refresh on each lifecycle start and DismissAction on each stop. It turns the view model's
 * snackbar and navigation flows into snackbars and navigation callbacks, and passes the collected
 * screen state down. HomeScreenContent stacks three layers in one Box: a cropped logo image, a
 * vertically scrolling column whose body depends on the screen state, and a top bar drawn last so
 * it stays above the column. The logo and top bar get graphics-layer transforms built from the
 * same scroll state as the column.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.renvanor.common.extensions.LifecycleEventEffect
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.ui.AppScaffold
import io.renvanor.customer.common.ui.LegalAgeDialog
import io.renvanor.customer.common.ui.bottomsheet.ErrorContent
import io.renvanor.customer.feature.home.presentation.components.HomeTopBar
import io.renvanor.customer.feature.home.presentation.components.showStoreClosedSheet as StoreClosedBottomSheet
import io.renvanor.customer.feature.home.presentation.models.Greeting
import io.renvanor.customer.feature.home.presentation.components.BannerActionData
import com.dravirel.getgoodys.R

/**
 * Navigation is left to the caller through these callbacks; the view model is reached through
 * processAction, processDialogAction and its flows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    navigateToBanner: (String) -> Unit,
    navigateToCategoriesScreen: (String) -> Unit,
    navigateToProductDetails: (String, String) -> Unit,
    navigateToProductSectionScreen: (String, String) -> Unit,
    navigateToPersonalisedRecommendationsSectionScreen: () -> Unit,
    navigateToBestSellersRecommendationsSectionScreen: () -> Unit,
    navigateToAddressSelection: () -> Unit,
    shouldShowCancellation: Boolean = false,
    onOpeningHoursClick: () -> Unit,
    navigateToGuestModeAddressSelection: () -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    navigateToCharterNewFeatureBottomSheet: (
        String,
        String,
        String,
        String,
        String,
        String?
    ) -> Unit,
    viewModel: HomeScreenViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The store-closed sheet starts hidden; this state is handed to StoreClosedBottomSheet
    // together with storeClosedState.
    val storeClosedSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // The view model sends no navigation events: the fee and payment-method rows open their
    // sheets, the top bar the address selection.
    val onRetry = navigateToDeliveryFees
    // Inside HomeScreenContent, the retry callback therefore opens delivery fees and the back
    // callback opens payment methods.
    val onBack = navigateToPaymentMethods

    // Every start sends Refresh and every stop sends Dismiss.
    lifecycleOwner.LifecycleEventEffect(
        onStart = {
            viewModel.processAction(HomeScreenAction.Refresh)
        },
        onStop = {
            viewModel.processAction(HomeScreenAction.DismissAction)
        })

    // Both effects are keyed on Unit, so each collector starts once when HomeScreen enters
    // composition and keeps the callbacks captured then; recomposing with new callbacks does not
    // restart collection, and leaving composition cancels it.
    LaunchedEffect(Unit) {
        viewModel.snackbarEvents.collect(SnackbarCollector(snackbarHostState))
    }
    LaunchedEffect(Unit) {
        // Callbacks are mapped by position: Back opens address selection, Retry opens guest-mode
        // address selection, Dismiss opens delivery fees, Refresh opens payment methods, and the
        // feature event forwards its six fields to the sheet callback.
        viewModel.navigationEvents.collect(
            NavigationEventCollector(
                navigateToAddressSelection,
                navigateToGuestModeAddressSelection,
                navigateToDeliveryFees,
                navigateToPaymentMethods,
                navigateToCharterNewFeatureBottomSheet
            )
        )
    }

    // collectAsState makes every new uiState value recompose the scaffold content with its
    // screenState.
    val uiState = viewModel.uiState.collectAsState()

    TestTagContainer(
        stringResource(id = R.string.test_tag_home_screen),
        viewModel.testTags
    ) {
        AppScaffold(snackbarHostState) {
            HomeScreenContent(
                state = uiState.value.screenState,
                navigateToBanner = navigateToBanner,
                navigateToCategoriesScreen = navigateToCategoriesScreen,
                navigateToProductDetails = navigateToProductDetails,
                navigateToProductSectionScreen = navigateToProductSectionScreen,
                navigateToBestSellersRecommendationsSectionScreen = navigateToBestSellersRecommendationsSectionScreen,
                navigateToPersonalisedRecommendationsSectionScreen = navigateToPersonalisedRecommendationsSectionScreen,
                onRetry = onRetry,
                onBack = onBack,
                onEvent = viewModel::processAction,
                onTopBarClick = navigateToAddressSelection
            )
        }
    }

    // The legal-age dialog gets the current dialog state on each recomposition and reports its
    // actions to processDialogAction.
    LegalAgeDialog(
        viewModel.dialogState.collectAsState().value,
        viewModel::processDialogAction
    )

    // Both sheet callbacks send DismissAction; the opening-hours one sends it before calling
    // onOpeningHoursClick. The trailing empty lambda is passed as the last argument.
    StoreClosedBottomSheet(
        storeClosedSheetState,
        viewModel.storeClosedState.collectAsState().value,
        {
            viewModel.processAction(HomeScreenAction.DismissAction)
            onOpeningHoursClick()
        },
        { viewModel.processAction(HomeScreenAction.DismissAction) }
    ) {}
}

@Composable
fun HomeScreenContent(
    state: HomeScreenUiState,
    navigateToBanner: (String) -> Unit,
    navigateToCategoriesScreen: (String) -> Unit,
    navigateToProductDetails: (String, String) -> Unit,
    navigateToProductSectionScreen: (String, String) -> Unit,
    navigateToBestSellersRecommendationsSectionScreen: () -> Unit,
    navigateToPersonalisedRecommendationsSectionScreen: () -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onEvent: (HomeScreenAction) -> Unit,
    onTopBarClick: () -> Unit = {}
) {
    val scrollState = rememberScrollState()
    // Created once and handed to both ParallaxGraphicsLayer and HomeTopBar, so both refer to the
    // same alpha value.
    val topBarAlpha = remember { mutableStateOf(1.0f) }
    // Maximum upward shift of the logo and of the top bar, in pixels
    val logoOffset = -LocalDensity.current.run { 82.dp.roundToPx() }.toFloat()
    val topBarHeight = 58.dp
    val topBarOffset = -LocalDensity.current.run { topBarHeight.roundToPx() }.toFloat()

    Box(modifier = Modifier.fillMaxSize()) {
        // Keyed on scrollState and the pixel offset, so the layer lambda is rebuilt only when a
        // density change alters the offset.
        val logoTransform = remember(scrollState, logoOffset) {
            GraphicsLayerOffsetLambda(scrollState, logoOffset)
        }
        Image(
            painter = painterResource(id = R.drawable.bg_renvanor_logo_black_horizontal),
            contentDescription = null,
            modifier = Modifier
                .graphicsLayer(logoTransform)
                .height(207.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .padding(top = 125.dp)
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // Column content begins 125 + 58 = 183 dp from the top, so with the 207 dp logo the
            // first 24 dp of content sit over the logo's bottom edge.
            Spacer(modifier = Modifier.height(topBarHeight))
            when (state) {
                is HomeScreenUiState.ScreenState.Content -> {
                    // Each handler is remembered against the callbacks it wraps, so it keeps its
                    // identity across recompositions and is rebuilt only when one of those
                    // callbacks changes.
                    val onCategoryClick = remember(onEvent, navigateToCategoriesScreen) {
                        CategorySelectedHandler(onEvent, navigateToCategoriesScreen)
                    }
                    val onBannerClick = remember(navigateToBanner, onEvent) {
                        StoreItemClickHandler(navigateToBanner, onEvent)
                    }
                    val onProductClick = remember(navigateToProductDetails, onEvent) {
                        ProductClickHandler(navigateToProductDetails, onEvent)
                    }
                    val onAddToCart = remember(onEvent) { AddProductToCartHandler(onEvent) }
                    val onRemoveFromCart = remember(onEvent) { CartUpdateHandler(onEvent) }
                    // This handler sends ToggleFavorite with the product id, the favorite flag and
                    // the section.
                    val onQuantityChange = remember(onEvent) {
                        { productId: String, isFavorite: Boolean, section: HomeSection ->
                            onEvent(HomeScreenAction.ToggleFavorite(productId, isFavorite, section))
                        }
                    }
                    // Reports a viewed banner as a BannerViewed action.
                    val onSectionViewed = remember(onEvent) {
                        { banner: BannerActionData -> onEvent(HomeScreenAction.BannerViewed(banner)) }
                    }
                    // State is passed as Content by smart cast, together with the handlers in the
                    // order this overload expects.
                    HomeScreen(
                        state,
                        onCategoryClick,
                        onBannerClick,
                        onProductClick,
                        navigateToProductSectionScreen,
                        onAddToCart,
                        onRemoveFromCart,
                        onQuantityChange,
                        onRetry,
                        onBack,
                        navigateToPersonalisedRecommendationsSectionScreen,
                        navigateToBestSellersRecommendationsSectionScreen,
                        onSectionViewed
                    )
                }

                is HomeScreenUiState.ScreenState.Loading -> {
                    HomeScreenLoadingContent()
                }

                // Idle and Hidden both show the error content, whose retry sends LoadHome; any
                // other state leaves the column with only the spacer.
                HomeScreenUiState.Idle, HomeScreenUiState.Hidden -> {
                    val onErrorRetry = remember(onEvent) { { onEvent(HomeScreenAction.LoadHome) } }
                    ErrorContent(onErrorRetry)
                }

                else -> {}
            }
        }

        // Any ScreenState supplies its own greeting to the top bar; otherwise a loading greeting
        // with null is used, so the bar is drawn in every state.
        val greeting = (state as? HomeScreenUiState.ScreenState)?.homeTopBarUiState ?: Greeting.Loading(null)
        // Keyed like the logo layer plus the alpha state, which stays the same object for as long
        // as this composition lives.
        val topBarTransform = remember(scrollState, topBarOffset, topBarAlpha) {
            ParallaxGraphicsLayer(scrollState, topBarOffset, topBarAlpha)
        }
        val topBarModifier = Modifier.graphicsLayer(topBarTransform)
        HomeTopBar(greeting, onTopBarClick, topBarModifier, topBarAlpha)
    }
}
