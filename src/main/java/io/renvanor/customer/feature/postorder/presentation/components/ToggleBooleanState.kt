package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.runtime.MutableState

class ToggleBooleanState(private val expandedState: MutableState<Boolean>) : () -> Unit {

    //region Toggle Expanded State
    override fun invoke() {
        // Each call flips the value, and the write recomposes readers.
        expandedState.value = !expandedState.value
    }
    //endregion Toggle Expanded State
}
