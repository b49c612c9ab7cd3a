package io.renvanor.customer.feature.profile.referralcode.presentation.model

/**
 * Every field has an empty default, so ReferralViewState() needs no arguments.
 */
data class ReferralViewState(
    val code: String = "",
    val title: String = "",
    val subtitle: String = "",
    val body: List<Pair<String, List<String>>> = listOf(),
    val footer: String = "",
    val copyButtonText: String = "",
    val link: String = "",
    val refereeReward: String = ""
)

/** The name the referral view model reads its state under. */
typealias ReferralState = ReferralViewState
