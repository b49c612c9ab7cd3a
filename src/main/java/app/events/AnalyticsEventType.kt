package app.events

/**
 * The old app's Adjust events. Their Adjust tokens are not in the tree, so each event goes under
 * its own name as the token.
 */
enum class AnalyticsEventType {
    ACTIVATION_COMPLETED,
    COUPON_APPLIED,
    ORDER_CANCELLED,
    PRODUCT_ADDED_TO_WISHLIST;

    val token: String
        get() = name.lowercase()
}
