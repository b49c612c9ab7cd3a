/*
 * Singleton no-op callback; calling invoke has no effect and yields Unit.
 */
package io.renvanor.customer.uicore.component

internal object PlaceholderLambda : Function0<Unit> {
    override fun invoke() {
    }
}
