/*
 * WelcomeEffect carrying the full phone number, and two instances with equal numbers compare
 * equal.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

data class ToPhoneVerification(val fullPhoneNumber: String) : WelcomeEffect()
