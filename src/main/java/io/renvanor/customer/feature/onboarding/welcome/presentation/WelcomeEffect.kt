/*
 * Sealed base for welcome effects that implements WelcomeEvent, so any effect can go wherever an
 * event is accepted.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

sealed class WelcomeEffect : WelcomeEvent
