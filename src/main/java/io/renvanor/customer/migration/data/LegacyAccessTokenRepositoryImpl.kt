/*
 * Reads a legacy token from secure key-value storage, exchanges it through a GraphQL mutation for
 * new auth tokens and customer data, and returns the outcome as a MigrationResult.Completed. A
 * lambda maps the mutation data into a Triple of profile, auth data and optional address. The
 * following when turns Result.Success into Success and Result.Error into Failed.Unknown with a
 * diagnostic message. A missing or blank token short-circuits to MissingTokenFailure with no
 * network call.
 */
package io.renvanor.customer.migration.data

import androidx.compose.animation.core.H
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress.Country
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.migration.domain.LegacyAccessTokenRepository
import io.renvanor.customer.migration.domain.MigrationResult
import io.renvanor.graphql.RenewLegacyTokenMutation
import io.renvanor.network.auth.AuthData
import io.renvanor.network.model.Result

class LegacyAccessTokenRepositoryImpl(
    private val apolloClient: ApolloClient,
    val secureStorage: KeyValueDataStore,
) : LegacyAccessTokenRepository {

    suspend fun exchangeLegacyAccessToken(): MigrationResult.Completed {
        // A token that is absent, empty or whitespace only, such as "   ", fails takeIf and falls
        // through to MissingTokenFailure at the end.
        return secureStorage.get<String>("jwtToken")?.takeIf { it.isNotBlank() }
            ?.let { legacyAccessToken ->
                val response = apolloClient.H(
                    RenewLegacyTokenMutation(legacyAccessToken),
                ) { data ->
                    val onboardCustomer = requireNotNull(data).onboardCustomerWithLegacyToken
                    // Only reached with non-null data; requireNotNull on the line above throws
                    // IllegalArgumentException inside this lambda otherwise.
                    val customerProfileData = with(onboardCustomer.customer) {
                        CustomerProfileData(
                            customerId = userUid, phoneNumber = phoneNumber, firstName = firstName,
                            lastName = lastName, email = email, isSubscribeAccepted = isSubscribe, areSurveysAccepted = isSurvey,
                        )
                    }

                    val authData = AuthData(
                        accessToken = onboardCustomer.accessToken, refreshToken = onboardCustomer.refreshToken,
                    )

                    // The address is null when the customer has no selected address. A missing
                    // city or postal code becomes an empty string, and a null country yields
                    // Country(name = "", iso = ""). isDeliverable is set true regardless of the
                    // response. A non-null label such as "Home" replaces name via copy; otherwise
                    // name keeps CustomerAddress's own value.
                    val customerAddress = onboardCustomer.customer.selectedAddress?.let { selectedAddress ->
                        CustomerAddress(
                            id = selectedAddress.id,
                            location = with(selectedAddress.location) { Coordinates(latitude, longitude) },
                            street = selectedAddress.street, city = selectedAddress.city.orEmpty(),
                            country = selectedAddress.country.let { countryData ->
                                Country(name = countryData?.name.orEmpty(), iso = countryData?.iso.orEmpty())
                            }, postalCode = selectedAddress.postalCode.orEmpty(),
                            dravirelCode = selectedAddress.dravirelCode, isDeliverable = true,
                        ).let { address ->
                            selectedAddress.label?.let { label -> address.copy(name = label) } ?: address
                        }
                    }

                    Triple(customerProfileData, authData, customerAddress)
                }

                when (response) {
                    is Result.Success -> {
                        // The Triple is destructured in the order it was built: profile, auth
                        // data, address.
                        val (customerProfileData, authData, customerAddress) = response.value
                        MigrationResult.Completed.Success(customerProfileData, authData, customerAddress)
                    }

                    is Result.Error -> {
                        // The stored uid is read only to enrich the failure message.
                        val ocaCustomerId = secureStorage.get("uid", String::class)
                        val reason = when (response) {
                            is Result.Error.HttpFail -> "HttpFail[code = ${response.code}, message = ${response.message}]"
                            is Result.Error.UnknownError -> "NetworkFail"
                        }
                        // With HttpFail code 401, message "Unauthorized" and stored uid "abc",
                        // this gives "Reason: HttpFail[code = 401, message = Unauthorized]", a
                        // newline, then "Data: [ocaCustomerId=abc]".
                        val failureMessage = "Reason: $reason\nData: [ocaCustomerId=$ocaCustomerId]"
                        MigrationResult.Completed.Failed.Unknown(failureMessage)
                    }
                }
            } ?: MigrationResult.Completed.Failed.MissingTokenFailure
    }
}
