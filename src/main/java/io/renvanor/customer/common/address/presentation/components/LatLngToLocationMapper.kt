/*
 * Callback that converts each LatLng into Coordinates, keeping latitude and longitude in that
 * order, and passes it to onLocationChange.
 */
package io.renvanor.customer.common.address.presentation.components

import com.google.android.gms.maps.model.LatLng
import io.renvanor.customer.customerrepository.domain.model.Coordinates

class LatLngToLocationMapper(val onLocationChange: (Coordinates) -> Unit) : Function1<LatLng, Unit> {
    override fun invoke(latLng: LatLng) {
        onLocationChange.invoke(Coordinates(latLng.latitude, latLng.longitude));
    }
}
