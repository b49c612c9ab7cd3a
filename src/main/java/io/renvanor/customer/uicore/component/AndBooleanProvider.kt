/*
 * Returns the AND of two booleans that are fixed when the object is created.
 */
package io.renvanor.customer.uicore.component

class AndBooleanProvider(private val first: Boolean, private val second: Boolean) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return first && second
    }
}
