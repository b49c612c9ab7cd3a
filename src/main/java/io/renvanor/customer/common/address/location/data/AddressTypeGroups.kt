/*
 * Groups Places address component types into four pairs and joins them into
 * ADDRESS_COMPONENT_TYPES, which holds all eight types in the order the pairs are declared.
 */
package io.renvanor.customer.common.address.location.data

import com.google.maps.model.AddressComponentType as a

object AddressTypeGroups {
    val ROUTE_AND_STREET_ADDRESS = arrayOf(
        a.ROUTE,
        a.STREET_ADDRESS
    )

    val SUBPREMISE_AND_STREET_NUMBER = arrayOf(
        a.SUBPREMISE,
        a.STREET_NUMBER
    )

    val LOCALITY_AND_ADMIN_AREA = arrayOf(
        a.LOCALITY,
        a.ADMINISTRATIVE_AREA_LEVEL_1
    )

    val COUNTRY_AND_POSTAL_CODE = arrayOf(
        a.COUNTRY,
        a.POSTAL_CODE
    )

    /**
     * Object properties are set in declaration order, so this concatenation must stay below the
     * four groups it reads, or it would read them before they are set.
     */
    val ADDRESS_COMPONENT_TYPES = ROUTE_AND_STREET_ADDRESS +
            SUBPREMISE_AND_STREET_NUMBER +
            LOCALITY_AND_ADMIN_AREA +
            COUNTRY_AND_POSTAL_CODE
}
