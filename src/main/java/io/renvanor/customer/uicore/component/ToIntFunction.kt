/*
 * Stable singleton identity function that returns its Int argument unchanged.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Stable

@Stable
object ToIntFunction : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
