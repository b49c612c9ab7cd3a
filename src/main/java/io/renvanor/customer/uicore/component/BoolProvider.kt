/*
 * Wraps a fixed Boolean in a function that returns it on every call.
 */
package io.renvanor.customer.uicore.component

class BoolProvider(private val enabled: Boolean) : Function0<Boolean> {
    public override operator fun invoke(): Boolean {
        return enabled
    }
}
