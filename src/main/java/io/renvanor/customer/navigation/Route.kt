/*
 * Defines each navigation destination as a singleton in a sealed hierarchy, described by a base
 * path plus optional path-variable and query keys. On construction a route turns those values into
 * a placeholder pattern wrapped in NavRoute, computed once per route. buildPath, buildQuery and
 * the createRoute helpers built on them first verify that every declared key has a value, then
 * pass the pattern and values to NavRoute. Child routes derive their paths from a parent's path
 * or, twice, from another route's pattern, and the five bottom-bar tabs also expose icon and label
 * resources through TabItem.
 */
package io.renvanor.customer.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dravirel.getgoodys.R
import timber.log.Timber

/**
 * Contains information about the application routes.
 */
sealed class Route(
    val path: String,
    val pathVariableKeys: List<String> = emptyList(),
    val queryKeys: List<String> = emptyList(),
) {
    /**
     * Computed during base-class construction from the constructor values only; for example path
     * "main/categories" with path keys categoryId and clickOrigin and query key subCategoryId
     * gives "main/categories/{categoryId}/{clickOrigin}?subCategoryId={subCategoryId}".
     */
    val pattern = NavRoute(buildPatternRoute())

    /**
     * Fails with IllegalStateException unless params holds every path-variable key, while extra
     * keys pass the check. Only path keys are verified, yet the full pattern, including any query
     * placeholders, is handed to NavRoute.
     */
    fun buildPath(params: Map<String, String>): String {
        checkKeys(pathVariableKeys, params.keys)
        return NavRoute.replacePathVariables(pattern.route, params)
    }

    /**
     * Mirror of buildPath for query keys: values may be null, only queryKeys are checked, and
     * NavRoute receives the full pattern, which still holds any path placeholders.
     */
    fun buildQuery(params: Map<String, String?>): String {
        checkKeys(queryKeys, params.keys)
        return NavRoute.appendQueryParams(pattern.route, params)
    }

    /**
     * Starts from the bare path and appends placeholders in declaration order, path variables
     * first, so the query part always follows the last path segment.
     */
    private fun buildPatternRoute(): String {
        var route = path
        if (pathVariableKeys.isNotEmpty()) {
            route = buildString {
                append(path)
                pathVariableKeys.forEach {
                    // Each key becomes its own segment, e.g. key phone on path
                    // "signup/phone_form/verification" gives
                    // "signup/phone_form/verification/{phone}".
                    append(String.format("/{%s}", it))
                }
            }
        }
        if (queryKeys.isNotEmpty()) {
            route = buildString {
                append(route)
                // The first query key opens the query with ? and later ones join with &, each
                // mapping the key to a placeholder of the same name, e.g. webViewUrl and
                // encodedPostData give ?webViewUrl={webViewUrl}&encodedPostData={encodedPostData}.
                queryKeys.forEachIndexed { index, key ->
                    val prefix = if (index == 0) {
                        "?%s={%s}"
                    } else {
                        "&%s={%s}"
                    }
                    append(String.format(prefix, key, key))
                }
            }
        }
        // With no keys at all the pattern is just the path, as for "splash".
        return route
    }

    companion object {
        /**
         * Uses containment, not equality: an empty expected list always passes and keys beyond the
         * expected ones are ignored, while any missing key throws with both lists in the message.
         */
        fun checkKeys(expected: List<String>, actual: Set<String>) {
            check(actual.containsAll(expected)) {
                "The amount of keys doesn't match, they should be the same\n" +
                        "> Expected: $expected\n" +
                        ">   Actual: $actual"
            }
        }
    }

    data object SplashRoute : Route(
        path = "splash",
    )

    data object OnboardingRoute : Route(
        path = "onboarding",
    ) {
        /**
         * The parent object only namespaces its children; each child path comes from explicit
         * string concatenation, here "onboarding/welcome".
         */
        data object OnboardingWelcomeRoute : Route("${OnboardingRoute.path}/welcome")

        data object PhoneVerificationRoute : Route(
            path = "${OnboardingRoute.path}/phone_verification",
            pathVariableKeys = listOf("phone"),
        )
    }

    data object SignupRoute : Route(
        path = "signup",
    ) {
        /**
         * Joined with an underscore, so the path is "signup_screen", a sibling of "signup" rather
         * than a segment below it.
         */
        data object SignupScreenRoute : Route("${SignupRoute.path}_screen")

        data object SignupPhoneFormRoute : Route("${SignupRoute.path}/phone_form")

        data object SignupPhoneVerificationRoute : Route(
            path = "${SignupRoute.path}/phone_form/verification",
            pathVariableKeys = listOf("phone"),
        )

        data object SignupFullNameFormRoute : Route("${SignupRoute.path}/fullname_form")

        data object SignupEmailFormRoute : Route(
            path = "${SignupRoute.path}/email_form",
            queryKeys = listOf("firstName"),
        )
    }

    /**
     * Built from OnboardingRoute's pattern rather than its path; since that route has no keys the
     * two are equal and this path is "onboarding/address". Reading the pattern here makes
     * OnboardingRoute initialize first.
     */
    data object CheckoutAddressRoute : Route(
        path = "${OnboardingRoute.pattern.route}/address",
    ) {

        data object CheckoutAddressMapRoute : Route("${CheckoutAddressRoute.path}/map")

        data object SaveAddressRoute : Route("${CheckoutAddressRoute.path}/save_address")

        data object ShareLocationRoute : Route("${CheckoutAddressRoute.path}/share_location")
    }

    /**
     * Uses ProfileTabRoute's pattern, "main/profile", so every child below sits under
     * "main/profile/address".
     */
    data object ProfileAddressRoute : Route(
        path = "${MainRoute.ProfileTabRoute.pattern.route}/address",
    ) {
        data object ProfileAddressListRoute : Route(
            path = "${ProfileAddressRoute.path}/address_list",
            pathVariableKeys = listOf("clickOrigin"),
        ) {
            /**
             * Wraps buildPath with the one required key, so callers cannot leave out clickOrigin
             * and trip checkKeys.
             */
            fun createRoute(clickOrigin: String): String {
                return buildPath(mapOf("clickOrigin" to clickOrigin))
            }
        }

        data object ProfileAddressMapRoute : Route(
            path = "${ProfileAddressRoute.path}/map",
            pathVariableKeys = listOf("clickOrigin"),
        )

        data object ProfileAddressDetailsRoute : Route(
            path = "${ProfileAddressRoute.path}/details",
            pathVariableKeys = listOf("clickOrigin"),
        )

        data object EditProfileRoute : Route(
            path = "${ProfileAddressRoute.path}/editProfile",
        )

        data object PhoneVerificationExistingUserRoute : Route(
            path = "${ProfileAddressRoute.path}/phoneVerificationExistingUser",
            pathVariableKeys = listOf("phone")
        )

        data object ProfileChallengeRoute: Route(
            path = "${ProfileAddressRoute.path}/challenge"
        )
    }

    data object GuestAddressRoute : Route(
        path = "guest_address",
    ) {
        data object GuestAddressMapRoute : Route("${GuestAddressRoute.path}/map")
    }

    data object MainRoute : Route(
        path = "main",
    ) {
        /**
         * Same underscore form as SignupScreenRoute, giving "main_screen" beside "main" rather
         * than below it.
         */
        data object MainScreenRoute : Route("${MainRoute.path}_screen")

        /**
         * The pattern is "main/home?cancellationDialog={cancellationDialog}", and
         * NavigateToRouteLambda pops back to exactly this pattern string.
         */
        data object HomeTabRoute : Route(
            path = "${MainRoute.path}/home",
            queryKeys = listOf("cancellationDialog"),
        ), TabItem {
            /**
             * Each tab uses its off drawable for icon and its on drawable for selectedIcon; the
             * other four tabs follow the same scheme.
             */
            override val icon = R.drawable.ic_tabbar_home_off
            override val selectedIcon = R.drawable.ic_tabbar_home_on
            override val label = R.string.home_bottom_navigation_item_label_home
        }

        data object SearchTabRoute : Route(
            path = "${MainRoute.path}/search",
            queryKeys = listOf("searchQuery"),
        ), TabItem {
            override val icon = R.drawable.ic_tabbar_search_off
            override val selectedIcon = R.drawable.ic_tabbar_search_on
            override val label = R.string.home_bottom_navigation_item_label_search
        }

        data object CartTabRoute : Route("${MainRoute.path}/cart"), TabItem {
            override val icon = R.drawable.ic_tabbar_shopping_cart_off
            override val selectedIcon = R.drawable.ic_tabbar_shopping_cart_on
            override val label = R.string.home_bottom_navigation_item_label_cart
        }

        data object FavouritesTabRoute : Route("${MainRoute.path}/favourites"), TabItem {
            override val icon = R.drawable.ic_tabbar_favorite_off
            override val selectedIcon = R.drawable.ic_tabbar_favorite_on
            override val label = R.string.home_bottom_navigation_item_label_favourites
        }

        data object ProfileTabRoute : Route("${MainRoute.path}/profile"), TabItem {
            override val icon = R.drawable.ic_tabbar_person_off
            override val selectedIcon = R.drawable.ic_tabbar_person_on
            override val label = R.string.home_bottom_navigation_item_label_profile
        }

        /**
         * Callers of buildQuery must supply the key spelled exactly promoCodee, or checkKeys
         * throws.
         */
        data object PromoCodeSheetRoute : Route(
            path = "${MainRoute.path}/promoCodeSheet",
            queryKeys = listOf("promoCodee"),
        )

        data object DeliveryFeesSheetRoute : Route(path = "${MainRoute.path}/deliveryFeesSheet")

        data object PaymentMethodsSheetRoute : Route(path = "${MainRoute.path}/paymentMethodsSheet")

        /**
         * Six query keys joined in the order listed, so the pattern begins
         * "main/charterNewFeatureBottomSheet?title={title}&description={description}" and
         * continues with the remaining four.
         */
        data object CharterNewFeatureSheetRoute : Route(
            path = "${MainRoute.path}/charterNewFeatureBottomSheet",
            queryKeys = listOf(
                "title", "description",
                "expressTitle", "expressCost",
                "charterTitle", "charterCost",
            ),
        )

        data object ReferralRoute : Route(path = "${MainRoute.path}/referral")

        data object SavedPaymentMethodsRoute : Route(path = "${MainRoute.path}/savedPaymentMethos")

        data object OrderHistoryRoute : Route(path = "${MainRoute.path}/orderHistory")

        data object OpeningHoursRoute : Route(path = "${MainRoute.path}/openingHours")

        /**
         * Four path segments in this order; createRoute below supplies all of them, and reordering
         * this list changes the shape of the pattern.
         */
        data object ProductDetailsRoute : Route(
            path = "${MainRoute.path}/productDetails",
            pathVariableKeys = listOf("productId", "clickOrigin", "showRecommendations", "showBottomBar"),
        ) {
            /**
             * source is stored under the clickOrigin key, and the two Booleans become "true" or
             * "false" text because path values are strings.
             */
            fun createRoute(
                productId:String,
                source: String,
                showRecommendations: Boolean,
                showBottomBar: Boolean,
            ): String {
                return buildPath(mapOf(
                    "productId" to productId,
                    "clickOrigin" to source,
                    "showRecommendations" to showRecommendations.toString(),
                    "showBottomBar" to showBottomBar.toString(),
                ))
            }
        }

        data object CategoriesRoute : Route(
            path = "${MainRoute.path}/categories",
            pathVariableKeys = listOf("categoryId", "clickOrigin"),
            queryKeys = listOf("subCategoryId"),
        ) {
            /**
             * Mixes path and query values, so it cannot use buildPath or buildQuery alone: it
             * checks both key sets itself, then applies path replacement first and query appending
             * second to the same pattern.
             */
            fun createRoute(
                categoryId: String,
                clickOrigin: String?,
                subCategoryId: String?,
            ): String {
                // A null clickOrigin becomes the text "null" through the nullable toString, so the
                // path key is always present.
                val pathMap = mapOf(
                    "categoryId" to categoryId,
                    "clickOrigin" to clickOrigin.toString()
                )
                // subCategoryId may stay null here; what a null value produces is left to
                // NavRoute.appendQueryParams.
                val queryMap = mapOf("subCategoryId" to subCategoryId)
                checkKeys(pathVariableKeys, pathMap.keys)
                checkKeys(queryKeys, queryMap.keys)
                val routeWithArguments = NavRoute.appendQueryParams(
                    NavRoute.replacePathVariables(
                        pattern.route,
                        pathMap,
                    ),
                    queryMap,
                )
                // Logs the finished route at debug level through Timber before returning it.
                Timber.d("routeWithArguments = $routeWithArguments")
                return routeWithArguments
            }
        }

        data object SeeAllSimilarRecommendationsRoute : Route(
            "${MainRoute.path}/seeAllSimilarRecommendations",
            pathVariableKeys = listOf("productId")
        )

        data object SeeAllComplementaryRecommendationsRoute : Route(
            path = "${MainRoute.path}/seeAllComplementaryRecommendations",
            pathVariableKeys = listOf("productId"),
        )

        data object SeeAllProductSectionRoute : Route(
            "${MainRoute.path}/seeAllProductSection",
            pathVariableKeys = listOf("productSectionId", "productSectionName")
        )

        //Complementary recomm.
        data object SeeAllComplementaryRoute : Route(
            "${MainRoute.path}/seeAllComplementaryRecommendations"
        )

        data object SeeAllRecentlyOrderedProductsRoute : Route(
            path = "${MainRoute.path}/seeAllRecentlyOrderedProducts",
        )

        data object SeeAllPersonalisedRecommendationsRoute : Route(
            path = "${MainRoute.path}/seeAllPersonalisedRecommendationsSection",
        )

        data object SeeAllBestSellersRecommendationsRoute : Route(
            path = "${MainRoute.path}/seeAllBestSellersRecommendationsSection",
        )

        data object BannerRoute : Route(
            path = "${MainRoute.path}/banner",
            pathVariableKeys = listOf("bannerId"),
        )

        data object PostOrderScreenRoute : Route(
            path = "${MainRoute.path}/postOrderScreen",
            pathVariableKeys = listOf("orderId"),
        ) {
            /**
             * Single-key wrapper over buildPath, pairing orderId with the pattern
             * "main/postOrderScreen/{orderId}".
             */
            fun createRoute(orderId: String): String {
                return buildPath(mapOf("orderId" to orderId))
            }
        }
        data object CheckoutRoute : Route("${MainRoute.path}/checkout")

        data object ImpulseRoute : Route("${MainRoute.path}/impulse")

        data object PaymentCardRoute : Route(
            path = "${MainRoute.path}/PaymentCardScreen",
            pathVariableKeys = listOf("cardId"),
        )

        data object AdyenRedirectRoute : Route(
            path = "${MainRoute.path}/AdyenRedirectScreen",
            queryKeys = listOf("webViewUrl", "encodedPostData"),
        ) {
            /**
             * Both values go into the query rather than the path and are passed to buildQuery as
             * given, with no encoding done here.
             */
            fun createRoute(
                encodedRedirectUrl: String,
                encodedPostData: String,
            ): String {
                return buildQuery(mapOf(
                    "webViewUrl" to encodedRedirectUrl,
                    "encodedPostData" to encodedPostData,
                ))
            }
        }

        data object ThankYouRoute : Route(
            path = "${MainRoute.path}/ThankYouScreen",
            pathVariableKeys = listOf("orderId", "showChallengeBadge"),
        ) {
            /**
             * showChallengeBadge is converted to "true" or "false" text because every path value
             * must be a String.
             */
            fun createRoute(
                orderId: String,
                showChallengeBadge: Boolean,
            ): String {
                return buildPath(mapOf(
                    "orderId" to orderId,
                    "showChallengeBadge" to showChallengeBadge.toString(),
                ))
            }
        }
    }

    /**
     * Challenge routes
     */
    data object NewChallengeRoute : Route(
        path = "newChallenge",
    ) {
        /**
         * Challenge children hang off "newChallenge", e.g. "newChallenge/splashScreen", and
         * neither takes keys.
         */
        data object ChallengeSplashRoute : Route("${NewChallengeRoute.path}/splashScreen")

        data object ChallengeInfoRoute : Route("${NewChallengeRoute.path}/infoScreen")
    }

    data object WebviewRoute : Route(
        path = "webview",
    ) {
        data object WebViewPageRoute : Route(
            path = "${WebviewRoute.path}/webview",
            pathVariableKeys = listOf("webViewUrl"),
        ) {
            /**
             * The URL is placed in a path segment through buildPath, not in a query, and nothing
             * here encodes it.
             */
            fun createRoute(
                url: String,
            ): String {
                return buildPath(mapOf("webViewUrl" to url))
            }
        }
    }

    /**
     * Implemented only by the five bottom-bar tab routes; each value is an Android resource ID,
     * not a loaded drawable or string.
     */
    interface TabItem {
        @get:DrawableRes
        val icon: Int

        @get:DrawableRes
        val selectedIcon: Int

        @get:StringRes
        val label: Int
    }
}
