package io.renvanor.customer.feature.newchallenge.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * sourceScreen is converted to its tracking value before it is sent under "from".
 */
data class ChallengeTermsButtonClickEvent(
    val challengeId: String,
    val sourceScreen: ChallengeSourceScreen,
) : Event(
    name = "Challenge Terms and Conditions Button Clicked",
    type = EventType.Screen,
    strings = mapOf(
        "challenge_id" to challengeId,
        // tracking value of the source screen
        "from" to sourceScreen.trackingValue
    )
)
