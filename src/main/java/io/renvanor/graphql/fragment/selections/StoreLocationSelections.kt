/*
 * Describes the fields read for a store: its identity, currency and country, coordinates, weekly
 * opening hours, time zone and closure status. storeFields is the entry point, and it uses the
 * three small lists above as the sub-selections of its object-typed fields.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import io.renvanor.graphql.type.CurrencyCode
import io.renvanor.graphql.type.FloatType
import io.renvanor.graphql.type.GeoLocationType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.StoreClosed
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.StoreOpenHours
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.TimeZoneType

object StoreLocationSelections {
    /**
     * Both coordinates are required floats, so a location object must carry both a latitude and a
     * longitude.
     */
    val coordinateFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("latitude", CompiledNotNullType(FloatType.type)).build(),
            CompiledField.Builder("longitude", CompiledNotNullType(FloatType.type)).build()
    )
    /**
     * Each opening-hours entry needs all three fields. The times are read as plain strings, so
     * their format is left to consumers.
     */
    val openTimeFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("closeTime", CompiledNotNullType(StringType.type)).build(),
            CompiledField.Builder("dayOfWeek", CompiledNotNullType(IntType.type)).build(),
            CompiledField.Builder("openTime", CompiledNotNullType(StringType.type)).build()
    )
    /**
     * status must be present on a closure object, while until may be null.
     */
    val statusFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("status", CompiledNotNullType(StoreClosedStatus.type)).build(),
            CompiledField.Builder("until", StringType.type).build()
    )
    /**
     * openHours is a nullable list that may not contain null entries. closed is nullable, and when
     * it is null there is no object for statusFields to read. location and timeZone must always be
     * present.
     */
    val storeFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("id", CompiledNotNullType(IDType.type)).build(),
            CompiledField.Builder("name", CompiledNotNullType(StringType.type)).build(),
            CompiledField.Builder("currencyCode", CompiledNotNullType(CurrencyCode.type)).build(),
            CompiledField.Builder("countryIso", CompiledNotNullType(StringType.type)).build(),
            CompiledField.Builder("location", CompiledNotNullType(GeoLocationType.type)).selections(coordinateFields).build(),
            CompiledField.Builder("openHours", CompiledListType(CompiledNotNullType(StoreOpenHours.type))).selections(openTimeFields).build(),
            CompiledField.Builder("timeZone", CompiledNotNullType(TimeZoneType.type)).build(),
            CompiledField.Builder("closed", StoreClosed.type).selections(statusFields).build(),
            CompiledField.Builder("countryIso", CompiledNotNullType(StringType.type)).build()
    )
}
