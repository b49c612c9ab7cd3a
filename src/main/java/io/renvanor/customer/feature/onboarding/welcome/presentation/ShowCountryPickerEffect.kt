/*
 * WelcomeEffect singleton with no data, so every use shares one instance.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

object ShowCountryPickerEffect : WelcomeEffect()
