/*
 * Names the app's screens as enum constants, and their ordinals follow the declaration order
 * shown.
 */
package app.checkout2

enum class Screen {
    HOME,
    PROFILE,
    SEARCH,
    PRODUCT,
    PRODUCT_COLLECTION,
    FEEDBACK,
    FAVORITES,
    STORE,
    BASKET,
    STORE_GROUP,
    BANNER,
    ORDER_HISTORY,
    FINAL_GRID_PAGE,
    ORDER_DETAILS,
    CHECKOUT,
    PICK_DROP,
    WEB_VIEW,
    HOME_PAGE,
    FILTERS,
    CUISINE,
    RECENT_ORDERS,
    SAVED_CARDS,
    SIGN_UP,
    THANKS_YOU,
}
