package io.renvanor.customer.feature.newchallenge.tracking

import androidx.activity.e
import androidx.compose.animation.core.h
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * sourceScreen is an Int constant and is converted before it is sent under "from".
 */
data class ChallengeTermsButtonClickEvent(
    val challengeId: String,
    val sourceScreen: Int,
) : Event(
    name = "Challenge Terms and Conditions Button Clicked",
    type = EventType.Screen,
    properties = mapOf(
        "challenge_id" to challengeId,
        // tracking value of the source screen constant
        "from" to e.e(sourceScreen)
    )
) {
    /**
     * Prints sourceScreen through e.o instead of the raw Int.
     */
    override fun toString(): String {
        return "ChallengeTermsButtonClickEvent(challengeId=$challengeId, sourceScreen=${e.o(sourceScreen)})"
    }

    /**
     * Mixes both fields as challengeId hash times 31 plus the sourceScreen term.
     */
    override fun hashCode(): Int {
        return challengeId.hashCode() * 31 + h.e(sourceScreen)
    }

}
