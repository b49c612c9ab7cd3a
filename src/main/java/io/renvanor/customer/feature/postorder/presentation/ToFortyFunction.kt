/*
 * Constant function that ignores its argument and always returns 40.
 */
package io.renvanor.customer.feature.postorder.presentation

internal object ToFortyFunction : (Int) -> Int {
    override fun invoke(_p1: Int): Int {
        return 40
    }
}
