/*
 * WelcomeEffect singleton without fields, and also usable as a WelcomeEvent.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

object ShowSignUpEffect : WelcomeEffect()
