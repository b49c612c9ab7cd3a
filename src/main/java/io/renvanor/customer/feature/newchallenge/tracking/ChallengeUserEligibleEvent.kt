/*
 * Defines a Screen-type event that sends the eligible challenge's id as a string under
 * challenge_id.
 */
package io.renvanor.customer.feature.newchallenge.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class ChallengeUserEligibleEvent(
    val challengeId: String,
) : Event(
    name = "Challenge User Eligible",
    type = EventType.Screen,
    strings = mapOf(
        "challenge_id" to challengeId
    )
)
