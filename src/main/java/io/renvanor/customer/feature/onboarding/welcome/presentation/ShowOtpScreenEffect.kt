/*
 * Single shared WelcomeEffect instance that carries no data or parameters.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

object ShowOtpScreenEffect : WelcomeEffect()
