// Stand-in for the Google Places SDK (not served by a registry): a place with its coordinates,
// formatted address and address components.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val latLng: LatLng?, val address: String?, val addressComponents: AddressComponents?) {
    enum class Field { LAT_LNG, ADDRESS, ADDRESS_COMPONENTS }
}

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent?> = components
}

class AddressComponent(val name: String, val shortName: String?, val types: List<String>)
