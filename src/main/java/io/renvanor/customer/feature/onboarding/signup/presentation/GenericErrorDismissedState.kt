package io.renvanor.customer.feature.onboarding.signup.presentation

/**
 * A view effect whose follow-up action is GenericErrorDismiss.
 */
object GenericErrorDismissedState : SignupEffect.ViewEffect(
    content = SignupAction.GenericErrorAction.GenericErrorDismiss,
)
