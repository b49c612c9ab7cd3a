/*
 * Sends the guest-mode screen-view analytics event, tagged with the customer's saved city and
 * country name and the caller's store-availability flag. The tracker is cast to its Pookie
 * implementation so the event goes straight to that dispatcher.
 */
package io.renvanor.customer.feature.guestmode.domain

import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.guestmode.tracking.GuestModeTracker
import io.renvanor.customer.feature.guestmode.tracking.GuestModeViewedEvent
import io.renvanor.customer.feature.guestmode.tracking.PookieGuestModeTracker

class TrackGuestModeViewedUseCase(
    private val customerRepository: CustomerRepository,
    private val tracker: GuestModeTracker,
) {
    suspend operator fun invoke(storeAvailable: Boolean) {
        val address = customerRepository.getAddress()
        // A missing address, city or country becomes an empty string, so the event always carries
        // both keys.
        val city = address?.city.orEmpty()
        val country = address?.country?.name.orEmpty()

        // Any other GuestModeTracker implementation makes this cast throw ClassCastException.
        with(tracker as PookieGuestModeTracker) {
            pookie.dispatch(
                GuestModeViewedEvent(
                    city = city,
                    country = country,
                    storeAvailable = storeAvailable,
                ),
            )
        }
    }
}
