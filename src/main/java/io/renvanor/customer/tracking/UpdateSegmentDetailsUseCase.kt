/*
 * Sends a Segment identify call built from optional profile, address and store values, and sets
 * the Braze email subscription state alongside it. Nullable inputs only add traits when present,
 * while push permission and the double opt-in flag are always sent. Every argument defaults to
 * null, so callers can update just one part.
 */
package io.renvanor.customer.tracking

import androidx.core.app.NotificationManagerCompat
import com.appboy.enums.NotificationSubscriptionType
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import io.renvanor.customer.common.extensions.areNotificationsAllowed
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.store.domain.StoreRepository

class UpdateSegmentDetailsUseCase(
    private val customerRepository: CustomerRepository,
    private val segmentAnalytics: Analytics,
    private val notificationManager: NotificationManagerCompat,
    private val brazeClient: com.braze.Braze,
    private val storeRepository: StoreRepository
) {

    @Suppress("ComplexMethod")
    suspend fun update(
        customerDetails: CustomerProfileData? = null,
        address: CustomerAddress? = null,
        storeId: String? = null,
        storeName: String? = null
    ) {
        val emailSubscribe = customerDetails?.isSubscribeAccepted
        // Without profile details the id comes from the repository's current profile, and it may
        // still be null when neither has one.
        val userId = customerDetails?.customerId ?: customerRepository.getCurrentProfile()?.customerId
        val traits = Traits()

        customerDetails?.firstName?.let { traits.putFirstName(it) }
        customerDetails?.lastName?.let { traits.putLastName(it) }
        customerDetails?.phoneNumber?.let { traits.putPhone(it) }
        customerDetails?.email?.let { traits.putEmail(it) }

        storeId?.let { traits.put("storeId", it) }
        storeName?.let { traits.put("storeName", it) }
        // Read on every call, so the trait reflects the current permission.
        traits.put("pushEnabled", notificationManager.areNotificationsAllowed())
        if (address != null) {
            val subTrait = Traits.Address()
            subTrait.putStreet(address.street)
            subTrait.putCity(address.city)
            subTrait.putPostalCode(address.postalCode)
            // Fall back to the cached store's country when the address has none
            val countryCode = address.country.iso.ifBlank {
                storeRepository.getCachedStore()?.country?.let { com.adyen.checkout.card.m.b(it) }
            }
            // If the address country is blank and no cached store country is available, an empty
            // country is stored.
            subTrait.putCountry(countryCode.orEmpty())
            traits.putAddress(subTrait)
        }

        emailSubscribe?.let { traits.put("email_subscribe", it) }
        customerDetails?.areSurveysAccepted?.let { traits.put("surveys_accepted", it) }
        // True only when both flags are true; a null flag counts as false.
        traits.put("doubleOptIn", customerDetails?.isSubscribeAccepted == true && customerDetails?.areSurveysAccepted == true)

        brazeClient.f()?.let { brazeUser ->
            brazeUser.m(
                when (emailSubscribe) {
                    // No profile details, or no subscribe flag in them, maps to SUBSCRIBED rather
                    // than unsubscribed.
                    null -> NotificationSubscriptionType.SUBSCRIBED
                    true -> NotificationSubscriptionType.OPTED_IN
                    false -> NotificationSubscriptionType.UNSUBSCRIBED
                }
            )
        }

        // The identify call is made even when userId is null.
        segmentAnalytics.identify(userId, traits, null)
    }
}
