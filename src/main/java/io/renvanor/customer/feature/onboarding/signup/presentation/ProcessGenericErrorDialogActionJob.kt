/*
 * Resets the effect to NoEffect, waits for logout from logOutUseCase, then passes the ToTermsStep
 * target to navigation's x, in that order.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

class ProcessGenericErrorDialogActionJob(
    private val viewModel: SignupViewModel,
) {
    suspend fun run() {
        viewModel.effect.value = SignupEffect.NoEffect

        viewModel.logOutUseCase.logout()

        viewModel.navigation.x(SignupNavigation.NavigationTarget.ToTermsStep)
    }
}
