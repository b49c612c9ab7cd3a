package io.renvanor.customer.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeSplashScreen

/**
 * The root graphs of the app's NavHost, each showing the destination contents of this package.
 */
fun NavGraphBuilder.launchScreen(systemUiController: SystemUiController) {
    composable(Route.SplashRoute.pattern.route) { SplashScreen(systemUiController)(it) }
}

/** Welcome (phone, Google, Facebook sign-in) and the OTP code of a new user. */
fun NavGraphBuilder.phoneAuthGraph(systemUiController: SystemUiController) {
    navigation(
        startDestination = Route.OnboardingRoute.OnboardingWelcomeRoute.pattern.route,
        route = Route.OnboardingRoute.pattern.route,
    ) {
        composable(Route.OnboardingRoute.OnboardingWelcomeRoute.pattern.route) {
            WelcomeScreenContent(systemUiController)(it)
        }
        composable(Route.OnboardingRoute.PhoneVerificationRoute.pattern.route) {
            PhoneVerificationRoute(systemUiController)(it)
        }
    }
}

/** The loyalty challenge shown once after sign-in: its info screen and its splash. */
fun NavGraphBuilder.onboardingGraph(
    navController: NavHostController,
    systemUiController: SystemUiController,
) {
    navigation(
        startDestination = Route.NewChallengeRoute.ChallengeInfoRoute.pattern.route,
        route = Route.NewChallengeRoute.pattern.route,
    ) {
        composable(Route.NewChallengeRoute.ChallengeInfoRoute.pattern.route) {
            NewChallengeInfoRoute(systemUiController, navController)(it)
        }
        composable(Route.NewChallengeRoute.ChallengeSplashRoute.pattern.route) {
            NewChallengeSplashScreen(
                viewModel = hiltViewModel(),
                navigateToChallengeInfo = {
                    navController.navigate(Route.NewChallengeRoute.ChallengeInfoRoute.pattern.route)
                },
            )
        }
    }
}

/** The first address: share the location, place the pin on the map, save the address. */
fun NavGraphBuilder.addressGraph(
    navController: NavHostController,
    systemUiController: SystemUiController,
) {
    navigation(
        startDestination = Route.CheckoutAddressRoute.ShareLocationRoute.pattern.route,
        route = Route.CheckoutAddressRoute.pattern.route,
    ) {
        composable(Route.CheckoutAddressRoute.ShareLocationRoute.pattern.route) {
            ShareLocationScreen(systemUiController, navController)(it)
        }
        composable(Route.CheckoutAddressRoute.CheckoutAddressMapRoute.pattern.route) {
            OnboardingMapScreen(systemUiController, navController)(it)
        }
        composable(Route.CheckoutAddressRoute.SaveAddressRoute.pattern.route) {
            SaveAddressScreenContent(systemUiController, navController)(it)
        }
    }
}

/** A guest's delivery address, picked on the map. */
fun NavGraphBuilder.locationGraph(
    navController: NavHostController,
    systemUiController: SystemUiController,
) {
    navigation(
        startDestination = Route.GuestAddressRoute.GuestAddressMapRoute.pattern.route,
        route = Route.GuestAddressRoute.pattern.route,
    ) {
        composable(Route.GuestAddressRoute.GuestAddressMapRoute.pattern.route) {
            GuestScreenContent(systemUiController, navController)(it)
        }
    }
}

fun NavGraphBuilder.webViewGraph(
    navController: NavHostController,
    systemUiController: SystemUiController,
) {
    AddWebViewDestination(systemUiController)
}

/** The sign-up form, which runs its own inner NavHost. */
fun NavGraphBuilder.signupGraph(
    navController: NavHostController,
    systemUiController: SystemUiController,
) {
    // A graph under the route the welcome screen navigates to ("signup"), starting at the form.
    navigation(
        startDestination = Route.SignupRoute.SignupScreenRoute.pattern.route,
        route = Route.SignupRoute.pattern.route,
    ) {
        composable(Route.SignupRoute.SignupScreenRoute.pattern.route) {
            SignupScreenHost(systemUiController, navController)(it)
        }
    }
}

/** The main screen: the bottom-bar tabs and the screens opened from them. */
fun NavGraphBuilder.mainGraph(
    navController: NavHostController,
    systemUiController: SystemUiController,
    hasCheckOutRouteShown: MutableState<Boolean>,
    onBottomBarHeightChanged: (Dp) -> Unit,
) {
    // A graph under the route the sign-in screens navigate to ("main"), starting at the screen.
    navigation(
        startDestination = Route.MainRoute.MainScreenRoute.pattern.route,
        route = Route.MainRoute.pattern.route,
    ) {
        composable(Route.MainRoute.MainScreenRoute.pattern.route) {
            HomeScreenContent(hasCheckOutRouteShown, navController, systemUiController, onBottomBarHeightChanged)(it)
        }
    }
}
