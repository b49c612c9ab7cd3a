package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.activity.e
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.input.o
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.renvanor.common.extensions.LifecycleEventEffect
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.ui.LegalAgeDialog
import io.renvanor.customer.common.ui.SnackbarScaffold
import io.renvanor.customer.feature.home.presentation.components.HomeTopBar
import io.renvanor.customer.feature.home.presentation.components.StoreClosedBottomSheet
import com.dravirel.getgoodys.R

/**
 * Connects the view model to the navigation callbacks. The view model comes from Hilt unless a
 * caller passes one in.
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
        String
    ) -> Unit,
    viewModel: HomeScreenViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val snackbarHostState = remember { SnackbarHostState() }
    val storeClosedSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val onRetry = { viewModel.processAction(HomeEvent.Retry) }
    val onBack = { viewModel.processAction(HomeEvent.Back) }

    // Every start sends Refresh with shouldShowCancellation and every stop sends Dismiss, so
    // coming back to the screen reloads it.
    LifecycleEventEffect(lifecycleOwner,
        onStart = {
            viewModel.processAction(HomeEvent.Refresh(shouldShowCancellation))
        },
        onStop = {
            viewModel.processAction(HomeEvent.Dismiss)
        })

    // Keyed on Unit, so collection starts once and runs for the life of this composition.
    LaunchedEffect(Unit) {
        viewModel.snackbarEvents.collect(SnackbarCollector(snackbarHostState))
    }
    // Keyed on Unit, so only the callbacks captured at first composition are used. The collector
    // binds them by position, so this argument order decides which event runs which callback.
    LaunchedEffect(Unit) {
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

    // Only screenState is passed down, but any new ui state recomposes this function.
    val uiState = viewModel.uiState.collectAsState()

    TestTagContainer(
        stringResource(id = R.string.test_tag_home_screen),
        viewModel.testTags
    ) {
        SnackbarScaffold(snackbarHostState) {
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
                onEvent = viewModel::processAction
            )
        }
    }

    LegalAgeDialog(
        viewModel.dialogState.collectAsState().value,
        viewModel::processDialogAction
    )

    StoreClosedBottomSheet(
        storeClosedSheetState,
        viewModel.storeClosedState.collectAsState().value,
        {
            // The view model gets the event before navigation runs.
            viewModel.processAction(HomeEvent.OpeningHoursClicked)
            onOpeningHoursClick()
        },
        { viewModel.processAction(HomeEvent.StoreClosedSheetDismissed) }
    ) {}
}

@Composable
fun HomeScreenContent(
    state: HomeScreenUiState.ScreenState,
    navigateToBanner: (String) -> Unit,
    navigateToCategoriesScreen: (String) -> Unit,
    navigateToProductDetails: (String, String) -> Unit,
    navigateToProductSectionScreen: (String, String) -> Unit,
    navigateToBestSellersRecommendationsSectionScreen: () -> Unit,
    navigateToPersonalisedRecommendationsSectionScreen: () -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onEvent: (HomeEvent) -> Unit
) {
    val scrollState = rememberScrollState()
    val topBarAlpha = remember { mutableStateOf(1.0f) }
    // Maximum upward shift of the logo and of the top bar, in pixels
    val logoOffset = -LocalDensity.current.run { 82.dp.roundToPx() }.toFloat()
    // This is also the height of the spacer below, so shifting by topBarOffset moves the bar up
    // exactly its own height.
    val topBarHeight = 58.dp
    val topBarOffset = -LocalDensity.current.run { topBarHeight.roundToPx() }.toFloat()

    Box(modifier = Modifier.fillMaxSize()) {
        // Rebuilt only when the scroll state or the pixel offset changes, for example after a
        // density change.
        val logoTransform = remember(scrollState, logoOffset) {
            LogoScrollTransform(scrollState, logoOffset)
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

        // The logo is 207.dp tall and this column starts 125.dp down, so they overlap by 82.dp.
        // That equals the logo's maximum upward shift.
        Column(
            modifier = Modifier
                .padding(top = 125.dp)
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // Leaves room for the top bar, which is drawn over this column further down in the
            // Box.
            Spacer(modifier = Modifier.height(topBarHeight))
            when (state) {
                is HomeScreenUiState.ScreenState.Success -> {
                    // Each handler is remembered against the callbacks it wraps, so recompositions
                    // give HomeContent the same instances unless a callback changes.
                    val onCategoryClick = remember(onEvent, navigateToCategoriesScreen) {
                        CategoryClickHandler(onEvent, navigateToCategoriesScreen)
                    }
                    val onBannerClick = remember(navigateToBanner, onEvent) {
                        BannerClickHandler(navigateToBanner, onEvent)
                    }
                    val onProductClick = remember(navigateToProductDetails, onEvent) {
                        ProductClickHandler(navigateToProductDetails, onEvent)
                    }
                    val onAddToCart = remember(onEvent) { AddToCartHandler(onEvent) }
                    val onRemoveFromCart = remember(onEvent) { RemoveFromCartHandler(onEvent) }
                    val onQuantityChange = remember(onEvent) { QuantityChangeHandler(onEvent) }
                    val onSectionViewed = remember(onEvent) { SectionViewedHandler(onEvent) }
                    HomeContent(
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

                is HomeScreenUiState.ScreenState.Error -> {
                    val errorModifier = e.r(Modifier)
                    // Remembered per onEvent so the retry handler keeps its identity across
                    // recompositions.
                    val onErrorRetry = remember(onEvent) { RetryHandler(onEvent) }
                    o.a(errorModifier, onErrorRetry)
                }

                else -> {}
            }
        }

        // Taken from the state whatever its kind, so the top bar also receives it while loading or
        // on error.
        val greeting = state.greeting
        // The same topBarAlpha object goes to this transform and to HomeTopBar, so both read one
        // value, which starts fully opaque.
        val topBarTransform = remember(scrollState, topBarOffset, topBarAlpha) {
            TopBarScrollTransform(scrollState, topBarOffset, topBarAlpha)
        }
        val topBarModifier = Modifier.graphicsLayer(topBarTransform)
        val onTopBarClick = remember(onEvent) { TopBarClickHandler(onEvent) }
        // Declared last in the Box, so it draws above the logo and the scrolling column.
        HomeTopBar(greeting, onTopBarClick, topBarModifier, topBarAlpha)
    }
}
