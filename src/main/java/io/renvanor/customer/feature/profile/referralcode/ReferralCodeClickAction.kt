/*
 * Click handler that forwards a share request to the referral view model.
 */
package io.renvanor.customer.feature.profile.referralcode

import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralAction

internal class ReferralCodeClickAction(
    private val viewModel: ReferralViewModel
) : () -> Unit {

    override fun invoke() {
        // Only sends the action; any sharing happens wherever the view model handles
        // ReferralAction.Share.
        viewModel.onAction(ReferralAction.Share)
    }
}
