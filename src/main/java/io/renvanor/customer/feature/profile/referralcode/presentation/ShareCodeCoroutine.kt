/*
 * Builds the referral share message from the view model's current state, sends it as a Share
 * effect on the event channel, and then records a share analytics event with the referral code.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralEffect

class ShareCodeCoroutine(private val viewModel: ReferralViewModel) {

    suspend fun run() {
        val code = viewModel.mutableState.value.code
        val refereeReward = viewModel.mutableState.value.refereeReward
        // The code and referee reward fill the format placeholders, while the link is appended
        // after formatting rather than passed as an argument.
        val text = viewModel.resources.resources
            .getString(R.string.profile_referral_screen_share_message)
            .format(code, refereeReward) + viewModel.mutableState.value.link
        viewModel.eventChannel.send(ReferralEffect.Share(text))
        viewModel.pookieHolder.pookie.track(ShareReferralEvent(viewModel.mutableState.value.code))
    }
}
