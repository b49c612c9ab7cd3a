/*
 * Renders the terms section under VARIATION_2 with WhatsApp off by default, every checkbox
 * unchecked and both callbacks empty.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.renvanor.customer.common.featureflag.TermsFeatureFlag.FeatureFlagVariant

/**
 * Apart from the variant, these inputs match the OFF content exactly, so any visual difference
 * comes from how TermsByFeatureFlag treats VARIATION_2.
 */
internal val FeatureFlagVariant2Content: @Composable () -> Unit = {
    val termsConditionsChecked = remember { mutableStateOf(false) }
    val confirmationMessageChecked = remember { mutableStateOf(false) }
    val termsNewsChecked = remember { mutableStateOf(false) }
    TermsByFeatureFlag(
        useWhatsAppByDefault = false,
        termsConditionsChecked = termsConditionsChecked,
        confirmationMessageChecked = confirmationMessageChecked,
        termsNewsChecked = termsNewsChecked,
        featureFlagVariant = FeatureFlagVariant.VARIATION_2,
        onLoginClick = {},
        onUseEmailClick = {},
    )
}
