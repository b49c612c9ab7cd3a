package io.renvanor.customer.feature.categorydetails.presentation

/**
 * Re-enters onSubcategoryClicked with a fixed 0 argument; the resumed value travels in result.
 */
internal class OnSubcategoryClickedContinuation(
    internal val model: CategoryDetailsViewModel,
) {
    internal var result: Any? = null

    internal var label: Int = 0

    internal suspend fun resume(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        label = label or Integer.MIN_VALUE
        return model.onSubcategoryClicked(0)
    }
}
