package io.renvanor.customer.feature.onboarding.welcome.presentation

import io.renvanor.customer.common.featureflag.FeatureFlagVariants

/**
 * The terms dialog's state: whether the terms box is checked and which dialog variation shows.
 */
data class TermsAndConditionsState(
    val termsChecked: Boolean = false,
    val variation: FeatureFlagVariants.FeatureFlagVariant = FeatureFlagVariants.FeatureFlagVariant.OFF,
)
