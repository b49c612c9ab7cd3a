/*
 * Defines a Screen-type event with a fixed name and no challenge id or other properties.
 */
package io.renvanor.customer.feature.newchallenge.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

class ChallengeViewCardButtonClickedEvent : Event(
    name = "Challenge View Challenge Card Button Clicked",
    type = EventType.Screen
)
