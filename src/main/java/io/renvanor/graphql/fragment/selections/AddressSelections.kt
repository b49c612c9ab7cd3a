/*
 * Lists which address fields a response holds and their types, as Apollo compiled selections. Two
 * small nested lists, for the country and the location, feed the larger addressSelections list.
 * CustomerSelections reuses addressSelections inside its CustomerAddress fragment.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.CustomerAddressCountry
import io.renvanor.graphql.type.FloatType
import io.renvanor.graphql.type.GeoLocationType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.StringType

object AddressSelections {
    /**
     * Both country fields are nullable, so a country object that has neither a name nor an iso
     * value still fits this shape.
     */
    val nameSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("iso", StringType.type).build()
    )

    /**
     * This list is declared before addressSelections so that it is already built when the location
     * field below takes it as its child selections. Latitude and longitude are both non-null
     * floats.
     */
    val coordinateSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("latitude", FloatType.type.notNull()).build(),
        CompiledField.Builder("longitude", FloatType.type.notNull()).build()
    )

    /**
     * Only street and location are non-null. id is nullable, so an address without an id still
     * matches. Field names such as dravirelCode must match the schema exactly.
     */
    val addressSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IDType.type).build(),
        CompiledField.Builder("dravirelCode", StringType.type).build(),
        CompiledField.Builder("label", StringType.type).build(),
        CompiledField.Builder("street", StringType.type.notNull()).build(),
        CompiledField.Builder("postalCode", StringType.type).build(),
        CompiledField.Builder("city", StringType.type).build(),
        CompiledField.Builder(
            "country",
            CustomerAddressCountry.type
        ).selections(nameSelections).build(),
        CompiledField.Builder(
            "location",
            GeoLocationType.type.notNull()
        ).selections(coordinateSelections).build(),
        CompiledField.Builder("additionalInformation", StringType.type).build(),
        CompiledField.Builder("selected", BooleanType.type).build()
    )
}
