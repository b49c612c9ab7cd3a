package io.renvanor.customer.feature.profile.referralcode.presentation

import android.content.Context
import android.content.Intent
import io.renvanor.customer.feature.profile.referralcode.domain.ReferralRepository

/**
 * Opens the system share sheet with the customer's referral code. The sheet does not report back,
 * so a started sheet counts as shared; no code (or no app to share with) counts as cancelled.
 */
class ShareSheetReferralNavigator(
    private val context: Context,
    private val referralRepository: ReferralRepository,
) : ReferralNavigator {
    override suspend fun navigateToShare(): ShareStatus {
        val code = referralRepository.getReferralCode().getOrNull() ?: return ShareStatus.CANCELLED
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, code)
        return runCatching {
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.fold({ ShareStatus.SUCCESS }, { ShareStatus.CANCELLED })
    }
}
