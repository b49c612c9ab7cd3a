/*
 * Converts any Number to Int with toInt; for example, 9.99 gives 9.
 */
package io.renvanor.customer.uicore.component

internal object ToIntLambda : Function1<Number, Int> {
    override fun invoke(value: Number): Int {
        return value.toInt()
    }
}
