/*
 * An email action handler that ignores every action it receives.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

internal object NoOpActionLambda : Function1<SignupAction.EmailAction, Unit> {
    override fun invoke(onAction: SignupAction.EmailAction) {
    }
}
