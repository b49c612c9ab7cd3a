/*
 * Passes every WelcomeEvent unchanged to WelcomeViewModel.onEvent, WelcomeEffect subclasses
 * included.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

class WelcomeEventForwarder(
    private val viewModel: WelcomeViewModel,
) : (WelcomeEvent) -> Unit {
    override fun invoke(event: WelcomeEvent) {
        viewModel.onEvent(event = event)
    }
}
