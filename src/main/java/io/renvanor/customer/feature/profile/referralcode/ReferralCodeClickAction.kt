package io.renvanor.customer.feature.profile.referralcode

import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralEvent

/**
 * Click handler holding only the view model; each invoke sends one event and nothing else.
 */
internal class ReferralCodeClickAction(
    private val viewModel: ReferralViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onAction(ReferralEvent.Failed)
    }
}
