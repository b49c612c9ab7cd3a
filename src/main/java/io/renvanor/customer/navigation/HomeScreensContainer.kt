package io.renvanor.customer.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.guestmode.components.BrowsingModeBottomBar
import io.renvanor.customer.feature.guestmode.components.GuestModeAction
import io.renvanor.customer.feature.home.BottomNavItemsContent
import io.renvanor.customer.feature.home.HomeScreenContainerViewModel
import io.renvanor.customer.feature.home.HomeScreenContentLambda
import io.renvanor.customer.feature.home.HomeViewModelDefaultLaunch
import io.renvanor.customer.feature.home.SignupDialogActionHandler
import io.renvanor.customer.feature.guestmode.components.DialogForState
import io.renvanor.customer.feature.checkout.presentation.component.checkoutDialog
import io.renvanor.customer.feature.profile.customerservice.presentation.component.ErrorDialog
import kotlinx.coroutines.flow.first
import io.renvanor.customer.feature.home.NavigateOnClick
import io.renvanor.customer.feature.home.tracking.BottomNavClicked

/**
 * The main screen: the bottom bar over an inner host of the tabs and the screens they open. The
 * host's sheets go through a bottom-sheet navigator; the view model watches the screen's lifecycle
 * for orders placed at checkout. The bar's height goes to onSizeChanged.
 */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class)
@Composable
fun HomeScreensContainer(
    viewModel: HomeScreenContainerViewModel,
    navController: NavHostController,
    systemUiController: SystemUiController,
    isVisible: MutableState<Boolean>,
    onSizeChanged: (Dp) -> Unit,
) {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val homeNavController = rememberNavController(bottomSheetNavigator)
    val uiState = viewModel.uiStateFlow.collectAsState()
    val isSheetVisible = remember(bottomSheetNavigator) { derivedStateOf { bottomSheetNavigator.navigatorSheetState.isVisible } }
    val lifecycleOwner = LocalLifecycleOwner.current
    val density = LocalDensity.current
    DisposableEffect(lifecycleOwner, viewModel) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        onDispose { lifecycleOwner.lifecycle.removeObserver(viewModel) }
    }
    // An order created from checkout while the main screen is started opens its thank-you screen.
    LaunchedEffect(viewModel, homeNavController) {
        viewModel.thankYouEvents.collect { effect ->
            if (effect is HomeScreenContainerViewModel.HomeScreenEffect.ToThankYouScreen) {
                homeNavController.navigate(Route.MainRoute.ThankYouRoute.createRoute(effect.orderId, false))
            }
            // The chat button's conversation is updated: the chat opens.
            if (effect is HomeScreenContainerViewModel.HomeScreenEffect.Dismissed) OpenCustomerService(homeNavController)()
        }
    }
    // A guest's sign-up opens the welcome screen, as log out does.
    LaunchedEffect(viewModel, navController) {
        viewModel.navigationEvents.collect { effect ->
            if (effect is HomeScreenContainerViewModel.HomeScreenEffect.GotoOnboarding) {
                val route = navController.graph.route
                navController.navigate(Route.OnboardingRoute.pattern.route) { if (route != null) popUpTo(route) { inclusive = true } }
            }
        }
    }
    // Deep links open in the inner host once it has its graph: it becomes the handler's target and
    // home refreshes, opening a link the activity was handed before; it stops being the target
    // when the main screen leaves.
    LaunchedEffect(viewModel, homeNavController) {
        homeNavController.currentBackStackEntryFlow.first()
        viewModel.deepLinkHandler.targetProvider.setTarget(homeNavController)
        HomeViewModelDefaultLaunch(viewModel)()
    }
    DisposableEffect(viewModel, homeNavController) {
        onDispose { viewModel.deepLinkHandler.targetProvider.setTarget(null) }
    }
    // A payment for the pending basket that failed (a data push) shows its message.
    checkoutDialog(uiState.value.checkoutDialogState) { viewModel.dismissCheckoutDialog() }
    // A guest's product action asks the guest to sign up (the guest bar's sign-up button confirms).
    val signupDialogAction = remember(viewModel) { SignupDialogActionHandler(viewModel) }
    DialogForState(uiState.value.signupDialogState, signupDialogAction)
    // The chat button's conversation could not be updated.
    ErrorDialog(uiState.value.customerServiceDialogState) { viewModel.dismissCustomerServiceDialog() }
    // The tabs, as Route declares them; the inner graph registers each one's screen.
    val tabs = remember {
        listOf<Route>(Route.MainRoute.HomeTabRoute, Route.MainRoute.SearchTabRoute, Route.MainRoute.CartTabRoute,
            Route.MainRoute.FavouritesTabRoute, Route.MainRoute.ProfileTabRoute)
    }
    val onTabClick = remember(homeNavController, viewModel) {
        { route: Route ->
            NavigateOnClick({ viewModel.homeTracking.pookie.dispatch(BottomNavClicked(it.pattern.path)) }, route, homeNavController)()
        }
    }
    ModalBottomSheetLayout(bottomSheetNavigator) {
        Scaffold(
            bottomBar = {
                // A guest gets the browsing-mode bar (chat, sign-up) in place of the tabs.
                if (isVisible.value && uiState.value.isGuestModeEnabled) {
                    BrowsingModeBottomBar(
                        uiState.value.unreadMessageBadgeItem,
                        onChatClicked = { viewModel.onChatClicked() },
                        onSignupClick = { signupDialogAction(GuestModeAction.ConfirmAction) },
                        modifier = Modifier.onSizeChanged { onSizeChanged(with(density) { it.height.toDp() }) },
                    )
                } else if (isVisible.value) {
                    BottomNavigation(Modifier.onSizeChanged { onSizeChanged(with(density) { it.height.toDp() }) }) {
                        BottomNavItemsContent(homeNavController, tabs, onTabClick, 0, true, uiState.value.unreadMessageBadgeItem)(this)
                    }
                }
            },
        ) { contentPadding ->
            HomeScreenContentLambda(
                homeNavController,
                uiState,
                isSheetVisible,
                contentPadding,
                isVisible,
                systemUiController,
                lifecycleOwner,
                bottomSheetNavigator,
            )(currentComposer, 0)
        }
    }
}
