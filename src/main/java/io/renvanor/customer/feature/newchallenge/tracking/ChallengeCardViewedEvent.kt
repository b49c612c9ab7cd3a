/*
 * Defines a Screen-type analytics event that sends the challenge id as a string under the key
 * challenge_id.
 */
package io.renvanor.customer.feature.newchallenge.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class ChallengeCardViewedEvent(
    val challengeId: String,
) : Event(
    name = "Challenge Card Viewed",
    type = EventType.Screen,
    strings = mapOf(
        "challenge_id" to challengeId
    )
)
