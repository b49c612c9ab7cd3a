/*
 * Zero-argument callback that sends PhoneVerificationEvent.BackRequested to the phone verification
 * view model each time it runs.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel

class FallbackActionForwarder(
    private val viewModel: PhoneVerificationNewUserViewModel,
) : () -> Unit {
    /**
     * This goes through onAction, not onEvent, unlike the code-change forwarder in this package.
     */
    override fun invoke() {
        viewModel.onAction(action = PhoneVerificationEvent.BackRequested)
    }
}
