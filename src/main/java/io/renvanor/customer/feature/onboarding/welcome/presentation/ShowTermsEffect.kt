/*
 * Data-free WelcomeEffect object that is shared by every place that emits it.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

object ShowTermsEffect : WelcomeEffect()
