/*
 * Stable singleton that negates an Int; Int.MIN_VALUE maps to itself.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Stable

@Stable
object NegateIntFunction : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
