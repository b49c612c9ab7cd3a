/*
 * Draws GuestLinkSection for the stored state, unless the incoming flags masked with 0b1011 equal
 * 0b0010 while the composer is skipping. For example, 2 skips, but 3 draws.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2

class WelcomeOptionsContent(val guestLinkSectionState: MutableState<Boolean>, val parentChanged: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    val `$composer`: Composer = composer

    val `$changed`: Int = changed
    if (`$changed` and 0b1011 == 0b0010 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
    } else {
        // Example: a parentChanged of 1536 shifts to 3, and masking with 14 gives 2.
        GuestLinkSection(guestLinkSectionState, composer, parentChanged shr 9 and 14)
    }
  }
}
