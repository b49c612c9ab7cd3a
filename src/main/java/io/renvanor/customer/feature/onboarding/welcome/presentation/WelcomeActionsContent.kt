package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2

class WelcomeActionsContent(val guestLinkButtonState: MutableState<Boolean>, val parentChanged: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    val `$composer`: Composer = p1

    val `$changed`: Int = p2
    if (`$changed` and 0b1011 == 0b0010 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
    } else {
        // Takes bits 7–9 down to 1–3; e.g. parentChanged 384 gives 384 shr 6 = 6, then 6 and 14 =
        // 6.
        GuestLinkButton(guestLinkButtonState, p1, parentChanged shr 6 and 14)
    }
  }
}
