/*
 * Enumerates where a cart change can come from, and each constant carries a fixed string key.
 */
package io.renvanor.customer.common.cart.domain.model

enum class CartSource(val key: String) {
    COLLECTION("collection"),
    PRODUCT_SECTION("productSection"),
    FAVORITES("favorites"),
    RECOMMENDED_CHECKOUT("recommendedCheckout"),
    RECOMMENDED_DETAILS_SIMILAR("recommendedDetailsSimilar"),
    RECOMMENDED_DETAILS_COMPLEMENTARY("recommendedDetailsComplementary"),
    RECOMMENDED_PERSONALIZED_HOME("recommendedPersonalizedHome"),
    /**
     * This constant's key does not follow its name, so code that matches on the key sees
     * recommendedNewUserHome.
     */
    RECOMMENDED_BESTSELLERS_HOME("recommendedNewUserHome"),
    SEARCH_RESULTS("searchResults"),
    BANNER("banner"),
    CART("cart"),
    SEARCH_FREQUENTLY_ORDERED("searchFrequentlyOrdered"),
    FROM_DETAILS_PAGE("fromDetailsPage"),
    BUNDLE_DETAILS_PAGE("bundleDetailPage"),
    IMPULSE_RECOMMENDATIONS("recommendedImpulse"),
}
