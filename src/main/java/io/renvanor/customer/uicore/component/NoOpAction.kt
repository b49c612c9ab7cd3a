package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Stable

/**
 * A no-operation action that does nothing.
 * Can be used as a default value for callbacks that are not needed
 * or should not perform any action in certain contexts.
 */
@Stable
object NoOpAction : () -> Unit {
    /**
     * One shared instance, so using it as a default gives the same reference every time.
     */
    override fun invoke() {
        // Intentionally empty - no operation
    }
}
