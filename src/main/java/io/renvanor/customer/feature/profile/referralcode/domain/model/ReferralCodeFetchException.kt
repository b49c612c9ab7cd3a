/*
 * Signals a failed referral fetch with a fixed message and no attached cause.
 */
package io.renvanor.customer.feature.profile.referralcode.domain.model

class ReferralCodeFetchException : Throwable("Unable to fetch referral code")
