/*
 * Fetches the referral code through the view model's use case and writes the outcome into the
 * referralCode part of the state. On success it fills a banner title and subtitle from string
 * resources and marks the code visible. On failure it resets referralCode to a default
 * ReferralCodeViewState. Both writes use a compare-and-set retry loop, so other state fields
 * changed at the same time are kept.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import com.dravirel.getgoodys.R
import java.util.Locale

internal class FetchReferralCodeContinuation(
    private val viewModel: ProfileSummaryViewModel,
) {
    public suspend fun invokeSuspend() {
        val result = viewModel.fetchReferralCodeUseCase.execute()
        if (result.isSuccess) {
            // The !! holds because isSuccess was just checked, so getOrNull returns the value.
            val referralCodeResult = result.getOrNull()!!
            val stateFlow = viewModel.stateFlow
            while (true) {
                val snapshot = stateFlow.value
                val referralCode = referralCodeResult.code
                val promoUrl: String = viewModel.promoCodeMessages.resources.getString(R.string.profile_referral_banner_title)
                // The title template is filled with the code, then the whole title is uppercased
                // with Locale.ROOT so the device locale cannot change the result; a code "ab12"
                // would show as "AB12".
                val uppercase: String = String.format(promoUrl, referralCode)
                    .uppercase(Locale.ROOT)
                val promoUrl2: String = viewModel.promoCodeMessages.resources.getString(R.string.profile_referral_banner_subtitle)
                val string: String = String.format(
                    promoUrl2,
                    referralCodeResult.referralReward.earn
                )
                val copy = snapshot.copy(
                    referralCode = ReferralCodeViewState(
                        visible = true,
                        code = referralCode,
                        bannerTitle = uppercase,
                        bannerSubtitle = string
                    )
                )
                if (stateFlow.compareAndSet(
                        snapshot,
                        copy
                    )
                ) {
                    break
                }
            }
        }
        // A result is either a success or a failure, so a success returns here and only a failure
        // reaches the reset below.
        if (!result.isFailure) return
        val stateFlow2 = viewModel.stateFlow
        while (true) {
            val snapshot2 = stateFlow2.value
            val referralCode2 = snapshot2.copy(
                referralCode = ReferralCodeViewState()
            )
            if (stateFlow2.compareAndSet(
                    snapshot2,
                    referralCode2
                )
            ) {
                return
            }
        }
    }
}
