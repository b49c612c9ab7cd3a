/*
 * Stateless singleton callback whose invoke has an empty body and returns Unit.
 */
package io.renvanor.customer.uicore.component

internal object EmptyUnitLambda : Function0<Unit> {
    override fun invoke() {
    }
}
