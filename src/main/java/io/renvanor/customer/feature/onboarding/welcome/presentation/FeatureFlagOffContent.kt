/*
 * Renders the terms section with the flag variant set to OFF, WhatsApp not used by default, and
 * both login and email callbacks doing nothing.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.renvanor.customer.common.featureflag.TermsFeatureFlag.FeatureFlagVariant

/**
 * Each checkbox state starts unchecked and is remembered, so toggles survive recomposition but
 * reset once this content leaves composition.
 */
internal val FeatureFlagOffContent: @Composable () -> Unit = {
    val termsConditionsChecked = remember { mutableStateOf(false) }
    val confirmationMessageChecked = remember { mutableStateOf(false) }
    val termsNewsChecked = remember { mutableStateOf(false) }
    TermsByFeatureFlag(
        useWhatsAppByDefault = false,
        termsConditionsChecked = termsConditionsChecked,
        confirmationMessageChecked = confirmationMessageChecked,
        termsNewsChecked = termsNewsChecked,
        featureFlagVariant = FeatureFlagVariant.OFF,
        onLoginClick = {},
        onUseEmailClick = {},
    )
}
