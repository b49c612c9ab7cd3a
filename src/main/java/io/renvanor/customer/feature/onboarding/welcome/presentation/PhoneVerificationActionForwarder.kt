package io.renvanor.customer.feature.onboarding.welcome.presentation

import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel

/**
 * Adapts an onboarding action for the phone verification view model by wrapping each one in
 * DialogAction. Nothing is filtered or dropped.
 */
class PhoneVerificationActionForwarder(
    private val viewModel: PhoneVerificationNewUserViewModel,
) : (OnboardingEvent) -> Unit {
    override fun invoke(action: OnboardingEvent) {
        viewModel.onEvent(
            event = PhoneVerificationEvent.DialogAction(
                dialogAction = action,
            ),
        )
    }
}
