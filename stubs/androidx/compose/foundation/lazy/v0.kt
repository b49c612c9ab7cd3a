// Stands in for androidx.compose.foundation.lazy.v0, the class into which R8 merged the project's
// address helpers: E reverse-geocodes coordinates into a CustomerAddress (null when the geocoder
// finds no complete address), F maps a stored CustomerAddressDataModel to a CustomerAddress (null
// when city, postal code or country is missing).
package androidx.compose.foundation.lazy

import android.location.Geocoder
import io.renvanor.customer.common.address.data.model.CustomerAddressDataModel
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress

class v0 {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun E(coordinates: Coordinates, geocoder: Geocoder): CustomerAddress? {
            val found = runCatching { geocoder.getFromLocation(coordinates.latitude, coordinates.longitude, 1) }
                .getOrNull()?.firstOrNull() ?: return null
            return CustomerAddress(
                location = coordinates,
                street = listOfNotNull(found.thoroughfare, found.subThoroughfare).joinToString(" ")
                    .ifEmpty { found.getAddressLine(0) ?: return null },
                city = found.locality ?: found.adminArea ?: return null,
                country = CustomerAddress.Country(found.countryName ?: return null, found.countryCode ?: return null),
                postalCode = found.postalCode ?: return null
            )
        }

        @JvmStatic
        fun F(address: CustomerAddressDataModel): CustomerAddress? {
            return CustomerAddress(
            id = address.id,
            location = address.location,
            street = address.street,
            city = address.city ?: return null,
            country = CustomerAddress.Country(address.countryName ?: return null, address.countryIso ?: return null),
            postalCode = address.postalCode ?: return null,
            details = address.additionalInformation,
            name = address.label ?: address.street,
            dravirelCode = address.dravirelCode,
            isSelected = address.isSelected ?: false
        )
        }
    }
}
