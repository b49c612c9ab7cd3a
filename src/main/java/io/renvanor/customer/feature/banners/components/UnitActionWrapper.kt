/*
 * Wraps a lambda in a class implementing () -> Unit; invoking it simply runs action.
 */
package io.renvanor.customer.feature.banners.components

internal class UnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() = action()
}
