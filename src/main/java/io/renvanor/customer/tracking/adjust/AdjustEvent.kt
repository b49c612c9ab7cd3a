package io.renvanor.customer.tracking.adjust

/**
 * Adjust events reported by name; AdjustTracker.createEvent resolves the token from the id.
 */
internal enum class AdjustEvent(val id: Int) {
    CouponApplied(2),
}
