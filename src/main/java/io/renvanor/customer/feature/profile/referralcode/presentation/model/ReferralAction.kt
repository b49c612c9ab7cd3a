package io.renvanor.customer.feature.profile.referralcode.presentation.model

/**
 * What the referral screen asks of its view model: copy the code, share it, or close.
 */
sealed class ReferralAction {
    object CopyCode : ReferralAction()
    object Share : ReferralAction()
    object Close : ReferralAction()
}
