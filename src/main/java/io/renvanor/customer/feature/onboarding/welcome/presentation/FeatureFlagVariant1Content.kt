/*
 * Renders the terms section under VARIATION_1 with WhatsApp off by default, three unchecked
 * remembered checkbox states, and callbacks that do nothing.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.renvanor.customer.common.featureflag.TermsFeatureFlag.FeatureFlagVariant

/**
 * Login uses the shared NoOpAction object rather than an empty lambda; both do nothing, so the
 * behaviour matches the other variant contents.
 */
internal val FeatureFlagVariant1Content: @Composable () -> Unit = {
    val termsConditionsChecked = remember { mutableStateOf(false) }
    val confirmationMessageChecked = remember { mutableStateOf(false) }
    val termsNewsChecked = remember { mutableStateOf(false) }
    TermsByFeatureFlag(
        useWhatsAppByDefault = false,
        termsConditionsChecked = termsConditionsChecked,
        confirmationMessageChecked = confirmationMessageChecked,
        termsNewsChecked = termsNewsChecked,
        featureFlagVariant = FeatureFlagVariant.VARIATION_1,
        onLoginClick = NoOpAction,
        onUseEmailClick = {},
    )
}
