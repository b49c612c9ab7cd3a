/*
 * Truncates any Number to Int, then negates it: 3.7 gives -3.
 */
package io.renvanor.customer.uicore.component

object NegateInt : (Number) -> Int {
    override fun invoke(value: Number): Int {
        return -value.toInt()
    }
}
