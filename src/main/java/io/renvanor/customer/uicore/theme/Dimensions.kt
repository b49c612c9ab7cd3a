package io.renvanor.customer.uicore.theme

/**
 * A plain Float with no unit; callers convert it, e.g. 48f to 48.dp.
 */
object Dimensions {

    /** Minimum size for touchable elements. */
    val minimumTouchSize = 48f
}
