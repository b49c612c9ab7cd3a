package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// The feature flag variant is left to its default value.
internal val FeatureFlagEnabledContent: @Composable () -> Unit = {
    val termsConditionsChecked = remember { mutableStateOf(false) }
    val confirmationMessageChecked = remember { mutableStateOf(false) }
    val termsNewsChecked = remember { mutableStateOf(false) }
    TermsByFeatureFlag(
        useWhatsAppByDefault = true,
        termsConditionsChecked = termsConditionsChecked,
        confirmationMessageChecked = confirmationMessageChecked,
        termsNewsChecked = termsNewsChecked,
        onLoginClick = {},
        onUseEmailClick = {},
    )
}
