/*
 * Wraps one fixed boolean as a function that always returns it.
 */
package io.renvanor.customer.uicore.component

class BooleanValueProvider(private val value: Boolean) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return value
    }
}
