package io.renvanor.customer.navigation

/**
 * Where the splash sends the user first, with the route that shows it.
 */
enum class NavigationDestination(val route: Route) {
    Home(Route.MainRoute.MainScreenRoute),
    Welcome(Route.OnboardingRoute.OnboardingWelcomeRoute),
    SignIn(Route.OnboardingRoute.OnboardingWelcomeRoute),
    NewChallenge(Route.NewChallengeRoute.ChallengeSplashRoute),
    Dashboard(Route.MainRoute.MainScreenRoute),
}
