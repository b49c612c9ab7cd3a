package io.renvanor.customer.feature.seeall.presentation

/**
 * A utility that will *NOT* execute the given action if
 * the given [condition] predicate returns true
 *
 * @param condition reason to *NOT* execute the given action
 *
 * @param action the action that will be executed if the given [condition] returns *False*
 *
 */
internal class ConditionalAction(
    private val condition: () -> Boolean,
    private val action: () -> Unit
) : () -> Unit {
    /**
     * The condition is evaluated on every call, and the action runs only when it returns false.
     */
    override fun invoke() {
        if (!condition()) {
            action()
        }
    }
}
