/*
 * Callback that writes each received Boolean into the wrapped state, so readers of that state
 * recompose.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.MutableState

internal class SetBooleanStateLambda(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
