/*
 * Callback object that stores each Boolean it receives in the shared MutableState, replacing the
 * previous value.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.MutableState

class CheckedStateSetter(
    private val checkedState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        checkedState.value = booleanValue
    }
}
