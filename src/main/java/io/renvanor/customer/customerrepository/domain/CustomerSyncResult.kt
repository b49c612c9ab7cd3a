/*
 * Outcome of fetching a profile with an access token: Success bundles profile, auth data and an
 * optional address, and Fail carries a description.
 */
package io.renvanor.customer.customerrepository.domain

import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.network.auth.AuthData

sealed class CustomerSyncResult {
    data class Success(
        val customerProfileData: CustomerProfileData,
        val authData: AuthData,
        val customerAddress: CustomerAddress?,
    ) : CustomerSyncResult()

    data class Fail(val errorDescription: String) : CustomerSyncResult()
}
