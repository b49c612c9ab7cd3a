package io.renvanor.customer.feature.profile.referralcode.presentation

/**
 * One-time events of the referral screen: put the code on the clipboard, or leave the screen.
 */
sealed class ReferralEvent {
    object CopyReferralCode : ReferralEvent()
    object Dismiss : ReferralEvent()
}
