/*
 * Holds one composable-lambda instance per welcome content block. Each is built once inside this
 * singleton, with a fixed integer key and tracking turned off, so callers reuse the same lambda
 * objects instead of creating new ones on every composition.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.internal.composableLambdaInstance

internal object WelcomeComposables {
    val confirmButtonLambda = composableLambdaInstance(
        key = -1_948_039_660,
        tracked = false,
        block = ConfirmButtonContent,
    )

    val termsTitleLambda = composableLambdaInstance(
        key = 1_664_212_558,
        tracked = false,
        block = TermsTitleContent,
    )

    val featureFlagVariant1Lambda = composableLambdaInstance(
        key = -1_253_326_587,
        tracked = false,
        block = FeatureFlagVariant1Content,
    )

    val featureFlagVariant2Lambda = composableLambdaInstance(
        key = -1_017_648_412,
        tracked = false,
        block = FeatureFlagVariant2Content,
    )

    val featureFlagOffLambda = composableLambdaInstance(
        key = 339_541_479,
        tracked = false,
        block = FeatureFlagOffContent,
    )

    /**
     * Wraps the content that leaves featureFlagVariant out, so TermsByFeatureFlag's default
     * variant applies, with WhatsApp on by default.
     */
    val featureFlagEnabledLambda = composableLambdaInstance(
        key = 1_853_028_698,
        tracked = false,
        block = FeatureFlagEnabledContent,
    )
}
