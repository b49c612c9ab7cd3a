/*
 * Defines a Track-type event that puts challenge_id into a PookieProperties object with putString,
 * rather than passing a strings map like the card and eligibility events.
 */
package io.renvanor.customer.feature.newchallenge.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

data class ChallengeInfoScreenViewedEvent(
    val challengeId: String,
) : Event(
    name = "Challenge Info Screen Viewed",
    type = EventType.Track,
    properties = PookieProperties().apply { putString("challenge_id", challengeId) }
)
