/*
 * Zero-argument callback that passes PhoneVerificationEvent.ResendRequested to the phone
 * verification view model's onAction on every call.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel

class SecondaryActionForwarder(
    private val viewModel: PhoneVerificationNewUserViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(action = PhoneVerificationEvent.ResendRequested)
    }
}
