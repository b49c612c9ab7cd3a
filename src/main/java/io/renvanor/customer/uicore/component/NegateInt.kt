package io.renvanor.customer.uicore.component

object NegateInt : (Number) -> Int {
    /**
     * Truncates before negating, so 2.7 gives -2; Int.MIN_VALUE overflows back to itself.
     */
    override fun invoke(p1: Number): Int {
        return -p1.toInt()
    }
}
