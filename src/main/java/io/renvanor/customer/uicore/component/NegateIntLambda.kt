/*
 * Converts a number to Int with toInt, then negates it; for example, 3.7 gives -3.
 */
package io.renvanor.customer.uicore.component

internal object NegateIntLambda : Function1<Number, Int> {
    override fun invoke(value: Number): Int {
        return -value.toInt()
    }
}
