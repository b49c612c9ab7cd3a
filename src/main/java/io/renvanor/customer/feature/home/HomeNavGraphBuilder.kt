/*
 * Registers the app's main destinations on a Navigation Compose graph: full screens, bottom sheets
 * and a nested profile and address graph. The class is itself a function from NavGraphBuilder to
 * Unit, so it can be passed wherever a graph-building block is expected, and each call adds every
 * destination. Each content lambda builds a screen object from the constructor's shared
 * dependencies and invokes it with the NavBackStackEntry, which holds the parsed route arguments.
 * The nav controller, bottom bar MutableState and system UI controller are the same instances for
 * every screen, so a bottom bar change made by one screen stays in effect for the next.
 */
package io.renvanor.customer.feature.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.navigation.AddWebViewDestination
import io.renvanor.customer.navigation.AddressListDestination
import io.renvanor.customer.navigation.EditAddressScreen
import io.renvanor.customer.navigation.ProfileMapScreenContent
import io.renvanor.customer.navigation.AdyenRedirectScreen
import io.renvanor.customer.navigation.BannerScreenContent
import io.renvanor.customer.navigation.BottomSheetRenderer
import io.renvanor.customer.navigation.CategoryDetailsDestination
import io.renvanor.customer.navigation.CheckoutRouteContent
import io.renvanor.customer.navigation.ChallengeCardContent
import io.renvanor.customer.navigation.CheckoutScreenContent
import io.renvanor.customer.navigation.EditProfileScreenContent
import io.renvanor.customer.navigation.FavoritesDestination
import io.renvanor.customer.navigation.HomeScreenContent2
import io.renvanor.customer.navigation.ImpulseSheetContent
import io.renvanor.customer.navigation.PhoneVerificationExistingUserRoute
import io.renvanor.customer.navigation.ProductDestination
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.navigation.OpeningHoursDestination
import io.renvanor.customer.navigation.OrderHistoryRoute
import io.renvanor.customer.navigation.PaymentMethodsScreen
import io.renvanor.customer.navigation.ProfileScreenContent
import io.renvanor.customer.navigation.PromoCodeBottomSheetContent
import io.renvanor.customer.navigation.ReferralScreenContent
import io.renvanor.customer.navigation.PaymentCardScreenContent
import io.renvanor.customer.navigation.NavGraphComposables
import io.renvanor.customer.navigation.SearchScreenContent
import io.renvanor.customer.navigation.SeeAllAlternateScreen
import io.renvanor.customer.navigation.SeeAllDefaultScreen
import io.renvanor.customer.navigation.SeeAllDestination
import io.renvanor.customer.navigation.SeeAllRoute
import io.renvanor.customer.navigation.SeeAllScreen
import io.renvanor.customer.navigation.SeeAllScreenContent
import io.renvanor.customer.navigation.SeeAllScreenContent2
import io.renvanor.customer.navigation.PostOrderDestination
import io.renvanor.customer.navigation.ThankYouDestination

/**
 * The constructor values are captured once and handed to the screens built in invoke.
 * bottomSheetNavigator goes only to the promo-code sheet. viewModelStoreOwner goes only to the
 * favourites, see-all and banner screens.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class HomeNavGraphBuilder(
    private val navController: NavHostController,
    private val bottomBarVisibility: MutableState<Boolean>,
    private val systemUiController: SystemUiController,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val bottomSheetNavigator: BottomSheetNavigator
) :(NavGraphBuilder)-> Unit
{

    // Every route string comes from the matching Route pattern. Each name declared with
    // navArgument has to match a placeholder in that pattern, or its value is not read from the
    // route.
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The impulse, cart and checkout routes declare no arguments, so their content gets only
        // the entry and the three shared objects.
        navGraphBuilder.composable(route = Route.MainRoute.ImpulseRoute.pattern.route) {
            ImpulseSheetContent(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.CartTabRoute.pattern.route) {
            CheckoutScreenContent(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        // This route is separate from the cart tab, although both screens take the same three
        // dependencies.
        navGraphBuilder.composable(route = Route.MainRoute.CheckoutRoute.pattern.route) {
            CheckoutRouteContent(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        // cardId is read as a string. This screen is given only the nav controller, not the bottom
        // bar state or the system UI controller.
        navGraphBuilder.composable(
            route = Route.MainRoute.PaymentCardRoute.pattern.route,
            arguments = listOf(
                navArgument("cardId") { type = NavType.StringType }
            )
        ) {
            PaymentCardScreenContent(navController)
                .invoke(it)
        }

        // Both values sit in the route as plain strings, so characters such as '/' or '?' in them
        // must be encoded before the route is built, or the route will not match.
        navGraphBuilder.composable(
            route = Route.MainRoute.AdyenRedirectRoute.pattern.route,
            arguments = listOf(
                navArgument("webViewUrl") { type = NavType.StringType },
                navArgument("encodedPostData") { type = NavType.StringType }
            )
        ) {
            AdyenRedirectScreen(navController)
                .invoke(it)
        }

        // showChallengeBadge is BoolType, so its route text must parse as true or false. orderId
        // stays a string.
        navGraphBuilder.composable(
            route = Route.MainRoute.ThankYouRoute.pattern.route,
            arguments = listOf(
                navArgument("orderId") { type = NavType.StringType },
                navArgument("showChallengeBadge") { type = NavType.BoolType }
            )
        ) {
            ThankYouDestination(systemUiController, navController)
                .invoke(it)
        }

        // This route takes the same orderId string argument as the thank-you route, but its screen
        // also gets the bottom bar state.
        navGraphBuilder.composable(
            route = Route.MainRoute.PostOrderScreenRoute.pattern.route,
            arguments = listOf(navArgument("orderId") { type = NavType.StringType })
        ) {
            PostOrderDestination(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        // The home tab has no route arguments and takes the usual three shared dependencies.
        navGraphBuilder.composable(route = Route.MainRoute.HomeTabRoute.pattern.route) {
            HomeScreenContent2(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        // searchQuery is nullable, so the search tab can be reached with a null query as well as
        // with text.
        navGraphBuilder.composable(
            route = Route.MainRoute.SearchTabRoute.pattern.route,
            arguments = listOf(navArgument("searchQuery") { type = NavType.StringType; nullable = true })
        ) {
            SearchScreenContent(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        // Favourites also gets the shared ViewModelStoreOwner, and takes its parameters in a
        // different order from the other tabs.
        navGraphBuilder.composable(route = Route.MainRoute.FavouritesTabRoute.pattern.route) {
            FavoritesDestination(systemUiController, bottomBarVisibility, viewModelStoreOwner, navController)
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.ProfileTabRoute.pattern.route) {
            ProfileScreenContent(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        // A bottomSheet content lambda has a ColumnScope receiver, so both this and the entry are
        // passed on. The sheet also gets the BottomSheetNavigator.
        navGraphBuilder.bottomSheet(
            route = Route.MainRoute.PromoCodeSheetRoute.pattern.route,
            arguments = listOf(navArgument("promoCodee") { type = NavType.StringType })
        ) {
            PromoCodeBottomSheetContent(bottomSheetNavigator, navController)
                .invoke(this, it)
        }

        // No lambda is written here. A prebuilt content value from NavGraphComposables is passed
        // directly, so this sheet receives nothing from this class's constructor.
        navGraphBuilder.bottomSheet(
            route = Route.MainRoute.DeliveryFeesSheetRoute.pattern.route,
            content = NavGraphComposables.DeliveryFeesSheetContent
        )

        // This sheet has the same form as the delivery fees sheet: prebuilt content and no
        // arguments.
        navGraphBuilder.bottomSheet(
            route = Route.MainRoute.PaymentMethodsSheetRoute.pattern.route,
            content = NavGraphComposables.PaymentMethodsSheetContent
        )

        // Five of the arguments are required strings. Only charterCost is nullable, so it can
        // carry null for the charter price.
        navGraphBuilder.bottomSheet(
            route = Route.MainRoute.CharterNewFeatureSheetRoute.pattern.route,
            arguments = listOf(
                navArgument("title") { type = NavType.StringType },
                navArgument("description") { type = NavType.StringType },
                navArgument("expressTitle") { type = NavType.StringType },
                navArgument("expressCost") { type = NavType.StringType },
                navArgument("charterTitle") { type = NavType.StringType },
                navArgument("charterCost") { type = NavType.StringType; nullable = true }
            ),
        ) {
            // Only the nav controller is passed alongside the entry.
            BottomSheetRenderer(navController)
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.OrderHistoryRoute.pattern.route) {
            OrderHistoryRoute(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.OpeningHoursRoute.pattern.route) {
            OpeningHoursDestination(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.CategoriesRoute.pattern.route) {
            CategoryDetailsDestination(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        // The referral and saved payment methods screens get the bottom bar state but not the
        // system UI controller.
        navGraphBuilder.composable(route = Route.MainRoute.ReferralRoute.pattern.route) {
            ReferralScreenContent(bottomBarVisibility, navController)
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.SavedPaymentMethodsRoute.pattern.route) {
            PaymentMethodsScreen(bottomBarVisibility, navController)
                .invoke(it)
        }

        // showBottomBar travels in the route as a boolean. It is separate from the shared
        // bottomBarVisibility state that the screen also receives. The recommendation flag is
        // parsed the same way.
        navGraphBuilder.composable(
            route = Route.MainRoute.ProductDetailsRoute.pattern.route,
            arguments = listOf(
                navArgument("productId") { type = NavType.StringType },
                navArgument("clickOrigin") { type = NavType.StringType },
                navArgument("showBottomBar") { type = NavType.BoolType },
                navArgument("showRecommendations") { type = NavType.BoolType }
            )
        ) {
            ProductDestination(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

        // The similar and complementary recommendation routes both take a productId string, but
        // they build different screen objects.
        navGraphBuilder.composable(
            route = Route.MainRoute.SeeAllSimilarRecommendationsRoute.pattern.route,
            arguments = listOf(
                navArgument("productId") { type = NavType.StringType }
            )
        ) {
            SeeAllScreen(
                systemUiController,
                bottomBarVisibility,
                viewModelStoreOwner,
                navController
            )
                .invoke(it)
        }

        navGraphBuilder.composable(
            route = Route.MainRoute.SeeAllComplementaryRecommendationsRoute.pattern.route,
            arguments = listOf(
                navArgument("productId") { type = NavType.StringType }
            )
        ) {
            SeeAllDestination(
                systemUiController,
                bottomBarVisibility,
                viewModelStoreOwner,
                navController
            )
                .invoke(it)
        }

        // Among the see-all routes from here to the best-sellers one, only the product-section
        // route declares arguments.
        navGraphBuilder.composable(route = Route.MainRoute.SeeAllComplementaryRoute.pattern.route) {
            SeeAllDefaultScreen(
                systemUiController,
                bottomBarVisibility,
                viewModelStoreOwner,
                navController
            )
                .invoke(it)
        }

        // The section id and its name both travel as strings in the route.
        navGraphBuilder.composable(
            route = Route.MainRoute.SeeAllProductSectionRoute.pattern.route,
            arguments = listOf(
                navArgument("productSectionId") { type = NavType.StringType },
                navArgument("productSectionName") { type = NavType.StringType }
            )
        ) {
            SeeAllScreenContent(systemUiController, bottomBarVisibility, viewModelStoreOwner, navController)
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.SeeAllRecentlyOrderedProductsRoute.pattern.route) {
            SeeAllScreenContent2(
                systemUiController,
                bottomBarVisibility,
                viewModelStoreOwner,
                navController
            )
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.SeeAllPersonalisedRecommendationsRoute.pattern.route) {
            SeeAllRoute(
                systemUiController,
                bottomBarVisibility,
                viewModelStoreOwner,
                navController
            )
                .invoke(it)
        }

        navGraphBuilder.composable(route = Route.MainRoute.SeeAllBestSellersRecommendationsRoute.pattern.route) {
            SeeAllAlternateScreen(
                systemUiController,
                bottomBarVisibility,
                viewModelStoreOwner,
                navController
            )
                .invoke(it)
        }

        // bannerId is a string argument. The banner screen takes the same four dependencies as the
        // see-all screens.
        navGraphBuilder.composable(
            route = Route.MainRoute.BannerRoute.pattern.route,
            arguments = listOf(navArgument("bannerId") { type = NavType.StringType })
        ) {
            BannerScreenContent(
                systemUiController,
                bottomBarVisibility,
                viewModelStoreOwner,
                navController
            )
                .invoke(it)
        }

        // This destination is added through an extension on the builder that receives only the
        // system UI controller.
        navGraphBuilder.AddWebViewDestination(systemUiController)
        // Navigating to ProfileAddressRoute's own pattern opens its startDestination, the address
        // list. Every composable called inside this block runs on the nested builder receiver, not
        // on navGraphBuilder, so it belongs to this graph.
        navGraphBuilder.navigation(
            startDestination = Route.ProfileAddressRoute.ProfileAddressListRoute.pattern.route,
            route = Route.ProfileAddressRoute.pattern.route
        ) {
            // The list, map and details routes each declare their own non-nullable clickOrigin
            // string, so each of those routes has to carry it.
            composable(
                route = Route.ProfileAddressRoute.ProfileAddressListRoute.pattern.route,
                arguments = listOf(
                    navArgument("clickOrigin") { type = NavType.StringType }
                )
            ) {
                AddressListDestination(bottomBarVisibility, navController, systemUiController)
                    .invoke(it)
            }

        composable(
            route = Route.ProfileAddressRoute.ProfileAddressMapRoute.pattern.route,
            arguments = listOf(
                navArgument("clickOrigin") { type = NavType.StringType }
            )
        ) {
            ProfileMapScreenContent(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }

            composable(
                route = Route.ProfileAddressRoute.ProfileAddressDetailsRoute.pattern.route,
                arguments = listOf(
                    navArgument("clickOrigin") { type = NavType.StringType }
                )
            ) {
                EditAddressScreen(bottomBarVisibility, navController, systemUiController)
                    .invoke(it)
            }

            // Edit profile declares no arguments, although it sits inside the address graph.
            composable(route = Route.ProfileAddressRoute.EditProfileRoute.pattern.route) {
                EditProfileScreenContent(bottomBarVisibility, navController, systemUiController)
                    .invoke(it)
            }

        // phone is a string argument. This screen gets the system UI controller and the nav
        // controller, but not the bottom bar state.
        composable(
            route = Route.ProfileAddressRoute.PhoneVerificationExistingUserRoute.pattern.route,
            arguments = listOf(
                navArgument("phone") { type = NavType.StringType }
            )
        ) {
            PhoneVerificationExistingUserRoute(systemUiController, navController)
                .invoke(it)
        }

        // This is the last destination of the nested graph. The challenge card gets the usual
        // three shared dependencies.
        composable(route = Route.ProfileAddressRoute.ProfileChallengeRoute.pattern.route) {
            ChallengeCardContent(bottomBarVisibility, navController, systemUiController)
                .invoke(it)
        }
    }
    }
}
