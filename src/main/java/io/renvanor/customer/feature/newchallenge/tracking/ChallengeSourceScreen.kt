package io.renvanor.customer.feature.newchallenge.tracking

/**
 * The screen a challenge terms click came from, sent under "from".
 */
enum class ChallengeSourceScreen(val trackingValue: String) {
    CHALLENGE_INFO("challenge_info"),
    CHALLENGE_CARD("challenge_card"),
}
