/*
 * Captures every argument of WelcomeScreenContent so they can be replayed later with only a
 * Composer. Invoking it forwards them unchanged, except that the stored change flags get bit 0
 * set, so 4 becomes 5. The caller's Int is ignored, and defaults passes through as is.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import io.renvanor.customer.common.featureflag.FeatureFlagVariant
import kotlin.jvm.functions.Function2

class WelcomeScreenComposable(val enabled: Boolean, val primaryState: MutableState<Boolean>, val guestLinkButtonState: MutableState<Boolean>, val guestLinkSectionState: MutableState<Boolean>, val featureFlagVariant: FeatureFlagVariant, val onPrimaryAction: Function0<Unit>, val onSecondaryAction: Function0<Unit>, val changed: Int, val defaults: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, unusedChanged: Int) {
    WelcomeScreenContent(enabled, primaryState, guestLinkButtonState, guestLinkSectionState, featureFlagVariant, onPrimaryAction, onSecondaryAction, composer, changed or 1, defaults)
  }
}
