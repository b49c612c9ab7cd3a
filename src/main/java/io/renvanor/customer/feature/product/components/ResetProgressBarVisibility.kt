/*
 * Clears the flag; the pager dot calls it once to start its fill animation.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.runtime.MutableState

internal suspend fun ResetProgressBarVisibility(visibleState: MutableState<Boolean>) {
    visibleState.value = false
}
