/*
 * Describes the closestProvisioningStore query: the root field takes a geoLocation variable and
 * returns a non-null store. The store's location carries latitude and longitude, and each entry in
 * its categories list carries id, name and imageUrl. Properties are declared innermost first so
 * each initializer sees the list it nests already built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.CategoryType
import io.renvanor.graphql.type.FloatType
import io.renvanor.graphql.type.GeoLocationType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.StoreType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.URLType

object ClosestProvisioningStoreSelections {

    /**
     * Both coordinates are non-null floats with no arguments or sub-selections; location below
     * nests this list.
     */
    @JvmField
    val coordinatesSelections: List<CompiledSelection> =
        listOf(
            CompiledField("latitude", FloatType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            CompiledField("longitude", FloatType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        )

    /**
     * Despite the name, these are the fields read on each category entry, not on the store.
     */
    @JvmField
    val storeSelections: List<CompiledSelection> = listOf(
        CompiledField("id", IDType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        CompiledField("name", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        CompiledField("imageUrl", URLType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
    )

    /**
     * Fields read on the store itself; categories is typed [Category!]!, so every entry must be
     * present.
     */
    @JvmField
    val storeDetailsSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "location",
            GeoLocationType.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            coordinatesSelections
        ),
        CompiledField(
            "categories",
            CategoryType.type.notNull().list().notNull(),
            null,
            emptyList(),
            emptyList(),
            storeSelections
        ),
    )

    /**
     * The single argument, geoLocation, is taken from the operation variable of the same name.
     */
    @JvmField
    val closestProvisioningStoreSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "closestProvisioningStore",
            StoreType.type.notNull(),
            null,
            emptyList(),
            listOf(CompiledArgument("geoLocation", CompiledVariable("geoLocation"))),
            storeDetailsSelections
        ),
    )

}
