/*
 * Singleton no-argument callback; invoke does nothing and returns Unit.
 */
package io.renvanor.customer.uicore.component

internal object EmptyActionLambda : Function0<Unit> {
    override fun invoke() {
    }
}
