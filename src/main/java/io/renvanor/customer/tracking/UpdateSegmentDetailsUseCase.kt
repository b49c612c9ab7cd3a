package io.renvanor.customer.tracking

import androidx.core.app.NotificationManagerCompat
import com.appboy.enums.NotificationSubscriptionType
import com.segment.analytics.j0
import io.renvanor.customer.common.extensions.areNotificationsAllowed
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.store.domain.StoreRepository

class UpdateSegmentDetailsUseCase(
    private val customerRepository: CustomerRepository,
    private val segmentAnalytics: com.segment.analytics.b,
    private val notificationManager: NotificationManagerCompat,
    private val brazeClient: com.braze.a,
    private val storeRepository: StoreRepository
) {

    @Suppress("ComplexMethod")
    suspend fun update(
        customerDetails: CustomerProfileData? = null,
        address: CustomerAddress? = null,
        storeId: String? = null,
        storeName: String? = null
    ) {
        val emailSubscribe = customerDetails?.emailSubscribe
        // With no details passed, the id comes from the stored profile and may still be null.
        val userId = customerDetails?.id ?: customerRepository.getCurrentProfile()?.id
        val traits = j0()

        customerDetails?.firstName?.let { traits.n(it) }
        customerDetails?.lastName?.let { traits.l(it) }
        customerDetails?.phone?.let { traits.m(it) }
        customerDetails?.email?.let { traits.k(it) }

        storeId?.let { traits.g(it, "storeId") }
        storeName?.let { traits.g(it, "storeName") }
        // pushEnabled is set on every call, even when no other argument is given.
        traits.g(notificationManager.areNotificationsAllowed(), "pushEnabled")
        if (address != null) {
            val subTrait = j0.a()
            subTrait.l(address.street)
            subTrait.i(address.city)
            subTrait.k(address.postalCode)
            // Fall back to the cached store's country when the address has none
            val countryCode = address.country.code.ifBlank {
                storeRepository.getCachedStore()?.country?.let { com.adyen.checkout.card.m.b(it) }
            }
            // When neither the address nor the cached store yields a country, an empty string is
            // set.
            subTrait.j(countryCode.orEmpty())
            traits.j(subTrait)
        }

        emailSubscribe?.let { traits.g(it, "email_subscribe") }
        customerDetails?.surveysAccepted?.let { traits.g(it, "surveys_accepted") }
        // Missing details or a null flag make this false.
        traits.g(customerDetails?.emailSubscribe == true && customerDetails?.surveysAccepted == true, "doubleOptIn")

        brazeClient.f()?.let { brazeUser ->
            brazeUser.m(
                when (emailSubscribe) {
                    // A call without details still yields SUBSCRIBED here.
                    null -> NotificationSubscriptionType.SUBSCRIBED
                    true -> NotificationSubscriptionType.OPTED_IN
                    false -> NotificationSubscriptionType.UNSUBSCRIBED
                }
            )
        }

        segmentAnalytics.d(userId, traits)
    }
}
