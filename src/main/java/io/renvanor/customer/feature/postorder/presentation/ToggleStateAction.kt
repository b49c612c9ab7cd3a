/*
 * Click handler that negates the expanded state, so false becomes true. Writing the MutableState
 * makes any composables that read it recompose.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
