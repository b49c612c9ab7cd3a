/*
 * Referral code card state, hidden with empty text by default.
 */
package io.renvanor.customer.feature.profile.summary.presentation

data class ReferralCodeViewState(
    val isVisible: Boolean = false,
    val code: String = "",
    val title: String = "",
    val description: String = "",
)
