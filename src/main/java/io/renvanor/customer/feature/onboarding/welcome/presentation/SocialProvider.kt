/*
 * Two providers, with GOOGLE at ordinal 0 and FACEBOOK at 1.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

enum class SocialProvider {
    GOOGLE,
    FACEBOOK,
}
