/*
 * Fixed view effect that hands GenericErrorRetried to ViewEffect as its otherAction.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

object GenericErrorRetriedState : SignupEffect.ViewEffect(
    otherAction = GenericErrorRetried,
)
