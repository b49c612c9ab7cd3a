/*
 * Payload-free WelcomeEffect object, so one instance exists and equality is identity.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

object ShowSignInEffect : WelcomeEffect()
