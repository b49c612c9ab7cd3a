package io.renvanor.customer.feature.onboarding.splash.presentation

import androidx.lifecycle.ViewModel
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.domain.LaunchSetupUseCase
import io.renvanor.customer.common.domain.PersistFcmTokenUseCase
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.CustomerResult
import io.renvanor.customer.customerrepository.domain.model.Address
import io.renvanor.customer.customerrepository.domain.model.Customer
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.NewChallengeViewedRelay
import io.renvanor.customer.feature.purchasing.product.domain.ProductRepository
import io.renvanor.customer.migration.domain.MigrationUseCase
import io.renvanor.customer.navigation.NavigationDestination
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.network.auth.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * ViewModel for the Splash screen — resolves the start destination and runs launch setup.
 */
class SplashViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val authRepository: AuthRepository,
    private val customerRepository: CustomerRepository,
    private val newChallengeUseCase: NewChallengeDataSource,
    private val newChallengeViewedRelay: NewChallengeViewedRelay,
    private val migrationUseCase: MigrationUseCase,
    private val launchSetupUseCase: LaunchSetupUseCase,
    private val persistFcmTokenUseCase: PersistFcmTokenUseCase,
    private val productRepository: ProductRepository,
    private val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase,
    private val newChallengeStatusUseCase: ChallengeCheckUseCase,
) : ViewModel() {

    // ─── Public State ─────────────────────────────────────────────

    /**
     * One-shot navigation events, buffered until collected.
     */
    private val splashEvents = Channel<NavigationDestination>(Channel.BUFFERED)
    /**
     * Each event is received by a single collector. Up to the channel's default buffer is held
     * while nobody collects, and send suspends once it is full.
     */
    val splashEventsFlow: Flow<NavigationDestination> = splashEvents.receiveAsFlow()

    // ─── New Challenge Check ──────────────────────────────────────

    /**
     * For a logged-in user, resets the challenge-viewed flag when there is no new challenge.
     */
    private suspend fun checkNewChallengeAndNavigate() {
        // If customer is logged in, check for new challenges
        if (authRepository.isLoggedIn()) {
            // When a new challenge exists, the viewed flag is left as it is.
            val hasNewChallenge = newChallengeUseCase.hasNewChallenge()
            if (!hasNewChallenge) {
                // Clear the viewed badge if no new challenges
                newChallengeViewedRelay.setChallengeViewed(false)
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
    private suspend fun resolveDestination(bearerToken: String?): NavigationDestination {
        // A customer session counts only with a non-null bearer token. Without a token, resolution
        // falls through to the auth check even if a customer session exists.
        val hasSession =
            customerRepository.hasCustomerSession() && bearerToken != null
        if (hasSession) {
            // An invalid token sends the user to Welcome, not SignIn.
            val isValid = customerRepository.validateToken(null)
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
        val hasNewChallenge = newChallengeStatusUseCase.check()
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
    private suspend fun syncSegmentDetails(): String? {
        // Any result other than Success falls back to getCustomer(), which may still return null.
        val customerResult: Customer? = when (val result = customerRepository.getCustomerResult()) {
            is CustomerResult.Success -> result.customer
            else -> customerRepository.getCustomer()
        }
        // With no customer, neither the address lookup nor the segment update runs.
        if (customerResult == null) {
            return null
        }
        val address: Address = customerRepository.getAddress()
        updateSegmentDetailsUseCase.update(customerResult, address)
        return customerResult.id
    }

    /**
     * Runs the launch setup, then the migration use case.
     */
    private suspend fun runMigrations() {
        // The calls run in order, so launch setup finishes before migration starts. If setup
        // throws, migration is skipped.
        run {
            launchSetupUseCase.execute()
        }
        run {
            migrationUseCase.execute()
        }
    }
}
