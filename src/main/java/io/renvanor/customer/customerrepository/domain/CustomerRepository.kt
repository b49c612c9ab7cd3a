/*
 * Declares the customer operations callers use: suspend functions for work that can suspend, which
 * return sealed result types, nullable values or nothing, and non-suspending getters for the
 * current profile, address and authentication state.
 */
package io.renvanor.customer.customerrepository.domain

import io.renvanor.customer.customerrepository.data.MappedAddressFlow
import io.renvanor.customer.customerrepository.domain.model.CustomerOrderData
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.network.model.Result

interface CustomerRepository {
    /**
     * Takes a nullable list, unlike checkPreferences, so each implementation decides what null
     * means.
     */
    suspend fun isEligible(missingFields: List<MissingField>?): Boolean
    suspend fun checkPreferences(missingFields: List<MissingField>): Boolean
    suspend fun fetchProfile(customerAccessToken: String): CustomerSyncResult
    suspend fun fetchAccount(): CustomerOrderData?
    suspend fun saveProfile(customerProfileData: CustomerProfileData): CustomerUpdateResult
    suspend fun updateSubscription(acceptsMarketing: Boolean): Result<Unit>
    suspend fun fetchProfileResult(): CustomerProfileResult
    suspend fun updateProfile(customerProfileData: CustomerProfileData)
    /**
     * Returns MappedAddressFlow rather than a plain Flow, so collectors get domain addresses
     * mapped from stored entities.
     */
    fun getProfileFlow(): MappedAddressFlow
    fun getProfileData(): CustomerProfileData?
    fun getCurrentProfile(): CustomerProfileData?
    fun getAddress(): CustomerAddress?
    fun getSavedAddresses(): List<MissingField>
    /**
     * Nullable, so callers must handle a third state besides true and false.
     */
    fun isAuthenticated(): Boolean?
    suspend fun updateAddress(customerAddress: CustomerAddress)
    suspend fun logout()
    suspend fun clearSession()
}
