package io.renvanor.customer.feature.categorydetails.presentation

/** Runs [action] only when [condition] returns false. */
class GuardedInvoke(
    val condition: () -> Boolean,
    val action: () -> Unit,
) : () -> Unit {
    /**
     * The condition is evaluated on every invoke, so its answer may change between calls.
     */
    override fun invoke() {
        if (!condition()) {
            action()
        }
    }
}
