/*
 * A shared no-op callback for any parameter typed () -> Unit.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation.components

internal object DoNothingAction : () -> Unit {
    override fun invoke() {
        // Empty
    }
}
