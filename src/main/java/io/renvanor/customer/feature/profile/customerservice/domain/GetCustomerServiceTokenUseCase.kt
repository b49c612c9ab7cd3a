/*
 * Returns the current customer id paired with a customer-service token, or a bare Failure. A
 * SunCoTokenQuery, with TokenExtractor as the mapper, is handed to the repository's apiClient only
 * when the user is logged in and the profile has a non-blank customer id. An Error result gives
 * the same Failure as being logged out.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

import androidx.compose.animation.core.I
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.profile.customerservice.data.ProfileRepositoryImpl
import io.renvanor.customer.feature.profile.customerservice.data.TokenExtractor
import io.renvanor.graphql.SunCoTokenQuery
import io.renvanor.network.auth.AuthTokenStore
import io.renvanor.network.model.Result

class GetCustomerServiceTokenUseCase(
    private val authRepository: AuthTokenStore,
    private val customerRepository: CustomerRepository,
    customerServiceSource: ProfileRepositoryImpl,
) {

    /**
     * Stored as the memberless interface, so getToken must cast back to ProfileRepositoryImpl to
     * reach apiClient.
     */
    private val customerServiceSource: CustomerServiceSource = customerServiceSource

    suspend fun getToken(): GetTokenResult {
        val userId = customerRepository.getCurrentProfile()?.customerId
        val isAuthenticated = authRepository.isLoggedIn()

        // Both values are read before this check, so the profile is fetched even when logged out.
        return if (!isAuthenticated || userId.isNullOrBlank()) {
            GetTokenResult.Failure
        } else {
            val result = (customerServiceSource as ProfileRepositoryImpl).apiClient.I(
                SunCoTokenQuery(),
                mapper = TokenExtractor
            )

            when (result) {
                is Result.Error -> {
                    GetTokenResult.Failure
                }

                is Result.Success -> {
                    GetTokenResult.Success(userId, result.value)
                }
            }
        }
    }

    sealed interface GetTokenResult {
        data class Success(val userId: String, val token: String) : GetTokenResult
        object Failure : GetTokenResult
    }
}
