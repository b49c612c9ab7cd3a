package io.renvanor.customer.feature.onboarding.splash.presentation

import androidx.lifecycle.ViewModel
import io.renvanor.common.coroutines.CoroutineDispatchers
import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.domain.LaunchSetupUseCase
import io.renvanor.customer.common.domain.PersistFcmTokenUseCase
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.CustomerProfileResult
import io.renvanor.customer.customerrepository.domain.CustomerSyncResult
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.NewChallengeViewedRelay
import io.renvanor.customer.feature.purchasing.product.domain.CartProductsMigrationUseCase
import io.renvanor.customer.migration.domain.MigrationUseCase
import io.renvanor.customer.navigation.NavigationDestination
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.network.auth.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Splash screen — resolves the start destination and runs launch setup.
 */
internal class SplashViewModel(
    private val dispatchers: CoroutineDispatchers,
    internal val authRepository: AuthRepository,
    private val customerRepository: CustomerRepository,
    private val newChallengeUseCase: NewChallengeDataSource,
    private val newChallengeViewedRelay: NewChallengeViewedRelay,
    private val migrationUseCase: MigrationUseCase,
    private val launchSetupUseCase: LaunchSetupUseCase,
    internal val persistFcmTokenUseCase: PersistFcmTokenUseCase,
    internal val cartProductsMigrationUseCase: CartProductsMigrationUseCase,
    private val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase,
    private val newChallengeStatusUseCase: ChallengeCheckUseCase,
) : ViewModel() {

    // ─── Public State ─────────────────────────────────────────────

    /**
     * One-shot navigation events, buffered until collected.
     */
    internal val navigationEvents = Channel<SplashEvent>(Channel.BUFFERED)
    /**
     * Each event is received by a single collector. Up to the channel's default buffer is held
     * while nobody collects, and send suspends once it is full.
     */
    val events: Flow<SplashEvent> = navigationEvents.receiveAsFlow()

    /**
     * Continue starts the launch sequence once; it ends with a navigation event.
     */
    fun onAction(action: SplashAction) {
        when (action) {
            SplashAction.Continue -> viewModelScope.launch(dispatchers.io) { InitializeSuspendLambda(this@SplashViewModel).invoke() }
        }
    }

    // ─── New Challenge Check ──────────────────────────────────────

    /**
     * For a logged-in user, resets the challenge-viewed flag when there is no new challenge.
     */
    internal suspend fun checkNewChallengeAndNavigate() {
        // If customer is logged in, check for new challenges
        if (authRepository.isLoggedIn()) {
            // When a new challenge exists, the viewed flag is left as it is.
            val hasNewChallenge = newChallengeUseCase.isNewChallengeEnabled()
            if (!hasNewChallenge) {
                // Clear the viewed badge if no new challenges
                newChallengeViewedRelay.setViewed(false)
            }
        }
    }

    // ─── Session Resolution ───────────────────────────────────────

    /**
     * Resolves the navigation destination based on customer session and auth state.
     *
     * @param bearerToken The auth bearer token, if any
     * @return [NavigationDestination] to navigate to
     */
    internal suspend fun resolveDestination(bearerToken: String?): NavigationDestination {
        // A customer session counts only with a non-null bearer token. Without a token, resolution
        // falls through to the auth check even if a customer session exists.
        val hasSession =
            customerRepository.isAuthenticated() == true && bearerToken != null
        if (hasSession) {
            // An invalid token sends the user to Welcome, not SignIn.
            val isValid = customerRepository.fetchProfile(bearerToken) is CustomerSyncResult.Success
            return if (isValid) {
                NavigationDestination.Home
            } else {
                NavigationDestination.Welcome
            }
        }
        // No customer session — check auth
        val isLoggedIn = authRepository.isLoggedIn()
        // Logged-out users go straight to SignIn, so the challenge check only runs for logged-in
        // users.
        if (!isLoggedIn) {
            return NavigationDestination.SignIn
        }
        val hasNewChallenge = newChallengeStatusUseCase()
        return if (hasNewChallenge) {
            NavigationDestination.NewChallenge
        } else {
            NavigationDestination.Dashboard
        }
    }

    /**
     * Updates the segment details for the current customer and address.
     *
     * @return The customer's id, or null when there is no customer
     */
    internal suspend fun syncSegmentDetails(): String? {
        // Any result other than Success falls back to getCustomer(), which may still return null.
        val customerResult: CustomerProfileData? = when (val result = customerRepository.fetchProfileResult()) {
            is CustomerProfileResult.Success -> result.customerProfileData
            else -> customerRepository.getCurrentProfile()
        }
        // With no customer, neither the address lookup nor the segment update runs.
        if (customerResult == null) {
            return null
        }
        val address: CustomerAddress? = customerRepository.getAddress()
        updateSegmentDetailsUseCase.update(customerResult, address)
        return customerResult.customerId
    }

    /**
     * Runs the launch setup, then the migration use case.
     */
    internal suspend fun runMigrations() {
        // The calls run in order, so launch setup finishes before migration starts. If setup
        // throws, migration is skipped.
        run {
            launchSetupUseCase()
        }
        run {
            migrationUseCase.followUpMigration()
        }
    }
}
