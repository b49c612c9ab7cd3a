/*
 * Runs each startup step through the splash view model in the listed sequence on one coroutine.
 */
package io.renvanor.customer.feature.onboarding.splash.presentation

/**
 * Runs splash startup in order; navigation comes last.
 */
internal class InitializeSuspendLambda(private val viewModel: SplashViewModel) {
    suspend fun invoke() {
        viewModel.runMigrations()
        viewModel.syncSegmentDetails()

        viewModel.cartProductsMigrationUseCase.invoke()
        viewModel.persistFcmTokenUseCase.invoke()
        viewModel.checkNewChallengeAndNavigate()

        // The destination is chosen from the stored access token only after the earlier steps; its
        // route pattern path becomes the navigation event.
        val startDestination = viewModel.resolveDestination(viewModel.authRepository.getAccessToken())
        viewModel.navigationEvents.send(
            SplashEvent.Navigation(startDestination.route.pattern.path),
        )
    }
}
