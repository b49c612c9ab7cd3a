package io.renvanor.customer.common.featureflag

/**
 * The flags the app checks. featureKey is the name the toggle screen stores a local value under.
 */
enum class FeatureFlag(val enabledByDefault: Boolean = false) {
    TEST_TAGS_LOGGING,
    ANDROID_GUEST_MODE_ENABLED;

    val featureKey: String get() = name
}

/** The customer view model's name for the flags. */
typealias FeatureFlagsConstant = FeatureFlag
