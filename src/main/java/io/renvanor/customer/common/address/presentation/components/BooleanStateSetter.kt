/*
 * Callback that stores each Boolean it receives into visibleState, replacing the previous value.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.runtime.j1

class BooleanStateSetter(val visibleState: j1<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        visibleState.setValue(visible);
    }
}
