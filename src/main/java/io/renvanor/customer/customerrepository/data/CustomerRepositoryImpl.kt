/*
 * Implements CustomerRepository on top of an Apollo GraphQL client and two local DAOs:
 * CustomerProfileDao holds the profile row and SettingsDao holds the chosen address. Each remote
 * call passes a generated operation and a mapper lambda to t1.H or t1.I, then branches on the
 * returned Result to build the domain result type. The profile is mirrored in cachedProfileData,
 * which getCurrentProfile, updateProfile and clearSession keep in step with the DAO.
 * getSavedAddresses builds the list of missing profile fields that isEligible and checkPreferences
 * judge.
 */
package io.renvanor.customer.customerrepository.data

import androidx.compose.animation.core.t1
import androidx.compose.ui.text.input.o
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.renvanor.customer.customerrepository.domain.CustomerProfileResult
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.CustomerSyncResult
import io.renvanor.customer.customerrepository.domain.CustomerUpdateResult
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerOrderData
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.customer.database.dao.CustomerProfileDao
import io.renvanor.customer.database.dao.SettingsDao
import io.renvanor.customer.database.model.CountryEntity
import io.renvanor.customer.database.model.CustomerAddressEntity
import io.renvanor.customer.database.model.CustomerProfileDataEntity
import io.renvanor.customer.database.model.LocationEntity
import io.renvanor.graphql.DeleteCustomerMutation
import io.renvanor.graphql.GetCustomerQuery
import io.renvanor.graphql.LogoutMutation
import io.renvanor.graphql.MeQuery
import io.renvanor.graphql.OnboardCustomerMutation
import io.renvanor.graphql.UpdateCustomerMutation
import io.renvanor.graphql.type.DeleteCustomerInput
import io.renvanor.graphql.type.UpdateCustomerInput
import io.renvanor.network.auth.AuthData
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

/**
 * The address DAO is typed SettingsDao and the profile DAO CustomerProfileDao; address reads and
 * writes go through getSettings, saveSettings and observeSettings on the first.
 */
class CustomerRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val customerAddressDao: SettingsDao,
    private val customerProfileDataDao: CustomerProfileDao
) : CustomerRepository {

    /**
     * In-memory copy of the profile. Only getCurrentProfile, updateProfile and
     * clearSession change it, so getProfileData returns null until one of those has run.
     */
    private var cachedProfileData: CustomerProfileData? = null

    override fun getProfileData(): CustomerProfileData? {
        return cachedProfileData
    }

    /**
     * Deletes the stored profile row and drops the cached copy, so getProfileData returns null
     * afterwards; the saved address in SettingsDao is left in place.
     */
    override suspend fun clearSession() {
        customerProfileDataDao.deleteAll()
        cachedProfileData = null
    }

    override suspend fun updateSubscription(isSubscribed: Boolean): Result<Unit> {
        val result = t1.H(
            apolloClient = apolloClient,
            apolloCall = DeleteCustomerMutation(
                DeleteCustomerInput(isTemporaryUser = Optional.presentIfNotNull(isSubscribed))
            ),
            mapperFunction = { _ -> }
        )
        return result
    }

    /**
     * Despite its name, this reads no address list; it returns which MissingField values the
     * stored profile and settings lack.
     */
    override fun getSavedAddresses(): List<MissingField> {
        val missingFields = mutableListOf<MissingField>()
        val profile = customerProfileDataDao.getProfile()

        // With no profile row every MissingField value is returned at once, and the settings
        // lookup below is skipped.
        if (profile == null) {
            missingFields.addAll(MissingField.values().asList())
            return missingFields
        }

        if (profile.phoneNumber.isNullOrBlank()) {
            missingFields.add(MissingField.PHONE_NUMBER)
        }

        // A name counts as missing if either part is null or blank, so a first name of "Ann" with
        // a blank last name still adds FULL_NAME.
        if (profile.firstName.isNullOrBlank() || profile.lastName.isNullOrBlank()) {
            missingFields.add(MissingField.FULL_NAME)
        }

        if (profile.email.isNullOrBlank()) {
            missingFields.add(MissingField.EMAIL)
        }

        // LOCATION is added only when no settings row exists; the content of an existing row is
        // not inspected.
        val settings = customerAddressDao.getSettings()
        if (settings == null) {
            missingFields.add(MissingField.LOCATION)
        }

        // The result is ordered with EnumOrdinalComparator, so the list order does not depend on
        // the order of the checks above.
        return missingFields.sortedWith(EnumOrdinalComparator<MissingField>())
    }

    /**
     * Sends the given token to OnboardCustomerMutation, and the mapper turns the response into the
     * profile, the new auth tokens and the optional selected address.
     */
    override suspend fun fetchProfile(customerAccessToken: String): CustomerSyncResult {
        val result = t1.H(
            apolloClient = apolloClient,
            apolloCall = OnboardCustomerMutation(firebaseToken = customerAccessToken),
            mapperFunction = { data ->
                val onboard = data?.onboardCustomer ?: throw IllegalArgumentException("Required value was null.")
                val userData = onboard.customer
                
                val customerProfileData = CustomerProfileData(
                    customerId = userData.userUid,
                    phoneNumber = userData.phoneNumber,
                    firstName = userData.firstName,
                    lastName = userData.lastName,
                    email = userData.email,
                    isSubscribeAccepted = userData.isSubscribe,
                    areSurveysAccepted = userData.isSurvey
                )
                val authData = AuthData(onboard.accessToken, onboard.refreshToken)
                
                val selectedAddress = userData.selectedAddress?.let { fragment ->
                    val location = fragment.location
                    // The id falls back to dravirelCode; if both are null the `!!` throws inside
                    // the mapper. The name is replaced only when a label is present, otherwise it
                    // keeps the CustomerAddress default.
                    CustomerAddress(
                        id = fragment.id ?: fragment.dravirelCode!!,
                        location = Coordinates(location.latitude, location.longitude),
                        street = fragment.street,
                        city = fragment.city ?: "",
                        country = CustomerAddress.Country(
                            name = fragment.country?.name ?: "",
                            iso = fragment.country?.iso ?: ""
                        ),
                        postalCode = fragment.postalCode ?: "",
                        dravirelCode = fragment.dravirelCode,
                        isSelected = true
                    ).let { if (fragment.label != null) it.copy(name = fragment.label!!) else it }
                }

                Triple(customerProfileData, authData, selectedAddress)
            }
        )

        // Success unpacks the Triple into CustomerSyncResult.Success; both error kinds become Fail
        // with a text message.
        return when (result) {
            is Result.Success -> {
                val (profile, _, _) = result.value
                CustomerSyncResult.Success(profile, result.value.second, result.value.third)
            }
            is Result.Error.HttpFail -> {
                // The code is prefixed only when present: code 401 with a null message gives
                // "[401] HttpFail", while a null code with message "Timeout" gives "Timeout".
                val errorMsg = buildString {
                    result.code?.let { append("[$it] ") }
                    append(result.message ?: "HttpFail")
                }
                CustomerSyncResult.Fail(errorMsg)
            }
            is Result.Error.UnknownError -> CustomerSyncResult.Fail("NetworkFail")
        }
    }

    /**
     * Sends the edited profile to the server and returns the server's copy on success; it does not
     * write the DAO or the cache, which the caller can do with updateProfile.
     */
    override suspend fun saveProfile(profileData: CustomerProfileData): CustomerUpdateResult {
        // Every field is wrapped with Optional.present, so null values are sent as explicit nulls
        // instead of being left out of the input.
        val input = UpdateCustomerInput(
            email = Optional.present(profileData.email),
            firstName = Optional.present(profileData.firstName),
            isSubscribe = Optional.present(profileData.isSubscribeAccepted),
            isSurvey = Optional.present(profileData.areSurveysAccepted),
            lastName = Optional.present(profileData.lastName),
            phoneNumber = Optional.present(profileData.phoneNumber)
        )
        val result = t1.H(
            apolloClient = apolloClient,
            apolloCall = UpdateCustomerMutation(input),
            mapperFunction = { data ->
                val user = data?.updateCustomer ?: throw IllegalArgumentException("Required value was null.")
                CustomerProfileData(
                    customerId = user.userUid,
                    phoneNumber = user.phoneNumber,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    email = user.email,
                    isSubscribeAccepted = user.isSubscribe,
                    areSurveysAccepted = user.isSurvey
                )
            }
        )

        return when (result) {
            is Result.Success -> CustomerUpdateResult.Success(result.value)
            is Result.Error.HttpFail -> when (result.code) {
                "FIREBASE_ERROR_EMAIL_ALREADY_EXISTS" -> CustomerUpdateResult.Failure.Unauthorized
                "FIREBASE_ERROR_PHONE_NUMBER_ALREADY_EXISTS" -> CustomerUpdateResult.Failure.NoInternet
                "USER_NOT_FOUND" -> CustomerUpdateResult.Failure.ServerError
                else -> CustomerUpdateResult.Failure.Unknown
            }
            is Result.Error.UnknownError -> CustomerUpdateResult.Failure.Unknown
        }
    }

    /**
     * Reads the profile row, maps it to the domain model and stores the result in
     * cachedProfileData, so a missing row also resets the cache to null.
     */
    override fun getCurrentProfile(): CustomerProfileData? {
        val entity = customerProfileDataDao.getProfile()
        return entity?.let {
            CustomerProfileData(
                customerId = it.customerId,
                phoneNumber = it.phoneNumber,
                firstName = it.firstName,
                lastName = it.lastName,
                email = it.email,
                isSubscribeAccepted = it.isSubscribeAccepted,
                areSurveysAccepted = it.areSurveysAccepted
            )
        }.also { cachedProfileData = it }
    }

    /**
     * When knownMissingFields is null the list is rebuilt from storage with getSavedAddresses; a
     * passed list is trusted as is.
     */
    override suspend fun isEligible(knownMissingFields: List<MissingField>?): Boolean {
        val missingFields = knownMissingFields ?: getSavedAddresses()
        // True only when exactly LOCATION is missing: [LOCATION] gives true, while [EMAIL,
        // LOCATION] and an empty list both give false.
        return missingFields.size == 1 && missingFields.first() == MissingField.LOCATION
    }

    /**
     * Replaces the stored profile and the cache with the given data.
     */
    override suspend fun updateProfile(profileData: CustomerProfileData) {
        // Clearing first means the insert below leaves only the new row instead of adding one next
        // to an older profile.
        customerProfileDataDao.deleteAll()
        val entity = CustomerProfileDataEntity(
            customerId = profileData.customerId,
            phoneNumber = profileData.phoneNumber,
            firstName = profileData.firstName,
            lastName = profileData.lastName,
            email = profileData.email,
            isSubscribeAccepted = profileData.isSubscribeAccepted,
            areSurveysAccepted = profileData.areSurveysAccepted
        )
        customerProfileDataDao.insertProfile(entity)
        // The cache is set only after the insert returns, so if the DAO throws, the cache keeps
        // its previous value.
        cachedProfileData = profileData
    }

    /**
     * Returns the order statistics of the signed-in customer, or null when the call fails, when me
     * is not a CustomerMe, or when it has no orderDataStatistics.
     */
    override suspend fun fetchAccount(): CustomerOrderData? {
        val result = t1.I(
            apolloClient = apolloClient,
            apolloCall = MeQuery(),
            mapperFunction = { data ->
                val me = data?.me
                val fragment = when (me) {
                    is MeQuery.Data.CustomerMe -> me.orderDataStatistics
                    else -> null
                }
                fragment?.let {
                    // Each amount field goes through o.C before it is stored, while
                    // totalOrdersCount is copied as is.
                    CustomerOrderData(
                        averageOrderValue = o.C(it.averageOrderValue),
                        timeFrameAverageOrderValue = o.C(it.timeFrameAverageOrderValue),
                        timeframeDiscountAmount = o.C(it.timeframeDiscountAmount),
                        timeframeWalletAmount = o.C(it.timeframeWalletAmount),
                        totalOrdersCount = it.totalOrdersCount
                    )
                }
            }
        )
        // Any non-success result collapses to null, so callers cannot tell a failed request from a
        // customer without statistics.
        return if (result is Result.Success) result.value else null
    }

    /**
     * Loads the profile from the server and, on success, persists it locally before returning it.
     */
    override suspend fun fetchProfileResult(): CustomerProfileResult {
        val result = t1.I(
            apolloClient = apolloClient,
            apolloCall = GetCustomerQuery(),
            mapperFunction = { data ->
                val user = data?.getCustomer ?: throw IllegalArgumentException("Required value was null.")
                CustomerProfileData(
                    customerId = user.userUid,
                    phoneNumber = user.phoneNumber,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    email = user.email,
                    isSubscribeAccepted = user.isSubscribe,
                    areSurveysAccepted = user.isSurvey
                )
            }
        )

        // Every error kind, HTTP or otherwise, maps to Idle, so no failure detail reaches the
        // caller.
        return when (result) {
            is Result.Success -> {
                // updateProfile rewrites both the profile row and cachedProfileData, so
                // getProfileData and getCurrentProfile reflect the fetched data after this
                // returns.
                updateProfile(result.value)
                CustomerProfileResult.Success(result.value)
            }
            else -> CustomerProfileResult.Idle
        }
    }

    /**
     * Stores the given address as the single saved address, always marked as selected.
     */
    override suspend fun updateAddress(address: CustomerAddress) {
        // An address without an id is ignored and the existing saved address stays untouched.
        if (address.id == null) return
        // The old settings row is deleted before saving, so at most the new address remains;
        // observers of observeSettings may see the deletion before the new row.
        customerAddressDao.deleteSettings()
        // requireNotNull cannot throw here because the early return above already rejected a null
        // id and copy keeps it.
        customerAddressDao.saveSettings(
            address.copy(isSelected = true).let { ad ->
                CustomerAddressEntity(
                    id = requireNotNull(ad.id),
                    location = LocationEntity(ad.location.latitude, ad.location.longitude),
                    street = ad.street,
                    city = ad.city,
                    country = CountryEntity(ad.country.name, ad.country.iso),
                    postalCode = ad.postalCode,
                    details = ad.details,
                    name = ad.name,
                    dravirelCode = ad.dravirelCode,
                    isSelected = ad.isSelected,
                    isDeliverable = ad.isDeliverable
                )
            }
        )
    }

    /**
     * Returns true when no settings row is stored; otherwise it returns true only when at least
     * one of phone number, first name, last name or email is null or exactly "".
     */
    override fun isAuthenticated(): Boolean {
        val hasSettings = customerAddressDao.getSettings() != null
        if (hasSettings.not()) return true
        val profile = customerProfileDataDao.getProfile()
        // Unlike getSavedAddresses this test is not blank-aware: an email of "  " counts as filled
        // here but as missing there.
        val completedProfile = arrayOf(profile?.phoneNumber, profile?.firstName, profile?.lastName, profile?.email).let {
            !it.contains(null) && !it.contains("") // check for null or empty values
        }
        return completedProfile.not()
    }

    override fun getAddress(): CustomerAddress? {
        return customerAddressDao.getSettings()?.toCustomerAddress()
    }

    /**
     * Wraps the observed settings in MappedAddressFlow.
     */
    override fun getProfileFlow(): MappedAddressFlow {
        // filterNotNull drops the null emitted while no settings row exists, for example between
        // deleteSettings and saveSettings in updateAddress.
        return MappedAddressFlow(customerAddressDao.observeSettings().filterNotNull())
    }

    /**
     * True when some missing field is not in preferences: missing [EMAIL, LOCATION] with
     * preferences [LOCATION] leaves [EMAIL] and returns true; with nothing missing it returns
     * false.
     */
    override suspend fun checkPreferences(preferences: List<MissingField>): Boolean {
        return getSavedAddresses().toMutableList().apply {
            removeAll(preferences)
        }.isNotEmpty()
    }

    /**
     * Only calls LogoutMutation and logs the outcome; it clears neither the stored profile nor the
     * cache, which is the job of clearSession.
     */
    override suspend fun logout() {
        val result = t1.H(
            apolloClient = apolloClient,
            apolloCall = LogoutMutation(),
            mapperFunction = { it }
        )
        // The outcome is only written to the log and no error is passed back, so callers cannot
        // tell whether the logout succeeded.
        if (result is Result.Success) {
            Timber.d("Successfully logged out.")
        } else if (result is Result.Error) {
            Timber.e("Failed to log out: $result")
        }
    }
}
