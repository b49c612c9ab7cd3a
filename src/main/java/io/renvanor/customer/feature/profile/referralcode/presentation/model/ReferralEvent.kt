/*
 * Outcomes of the referral flow as three singletons without data.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation.model

sealed class ReferralEvent {
    object Dismissed : ReferralEvent()
    object Completed : ReferralEvent()
    object Failed : ReferralEvent()
}
