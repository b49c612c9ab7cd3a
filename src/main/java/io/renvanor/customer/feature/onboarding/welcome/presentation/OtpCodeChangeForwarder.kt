/*
 * Forwards each edited code field to the phone verification view model as
 * PhoneVerificationEvent.CodeChanged through onEvent.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel

class OtpCodeChangeForwarder(
    private val viewModel: PhoneVerificationNewUserViewModel,
) : (TextFieldValue) -> Unit {
    /**
     * The whole TextFieldValue is passed on, so selection travels with the text, and nothing trims
     * or checks length here.
     */
    override fun invoke(code: TextFieldValue) {
        viewModel.onEvent(
            event = PhoneVerificationEvent.CodeChanged(
                code = code,
            ),
        )
    }
}
