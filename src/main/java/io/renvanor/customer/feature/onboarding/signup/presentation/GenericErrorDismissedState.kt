package io.renvanor.customer.feature.onboarding.signup.presentation

/**
 * A view effect whose follow-up action is GenericErrorDismissed.
 */
object GenericErrorDismissedState : SignupEffect.ViewEffect(
    otherAction = GenericErrorDismissed,
)
