package io.renvanor.customer.feature.onboarding.splash.presentation

/**
 * Runs splash startup in order; the start destination needs the customer id, so navigation comes
 * last.
 */
class InitializeSuspendLambda(private val viewModel: SplashViewModel) {
    suspend fun invoke() {
        viewModel.migrateData()
        val customerId = viewModel.initializeCustomer()

        viewModel.cartProductsMigrationUseCase.invoke()
        viewModel.persistFcmTokenUseCase.invoke()
        viewModel.refreshCustomer()

        val startDestination = viewModel.getStartDestination(customerId)
        viewModel.navigationEvents.x(
            NavigationEvent.Navigation(startDestination.pattern.path),
        )
    }
}
