/*
 * Shared do-nothing callback, usable wherever a () -> Unit is required.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
