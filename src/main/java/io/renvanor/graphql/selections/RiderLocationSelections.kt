/*
 * Describes riderLocationForOrder, which takes an orderId variable and returns an optional rider
 * location. Its coordinates hold latitude and longitude, and updatedOn is a non-null date-time.
 * Lists are declared innermost first so each initializer finds the list it nests already built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.FloatType
import io.renvanor.graphql.type.GeoLocationType
import io.renvanor.graphql.type.RiderLocationType

object RiderLocationSelections {

    /**
     * Leaf fields with no arguments or sub-selections; both coordinates are non-null floats.
     */
    @JvmField
    val locationSelections: List<CompiledSelection> = listOf(
        CompiledField("latitude", FloatType.type.notNull(), null, listOf(), listOf(), listOf()),
        CompiledField("longitude", FloatType.type.notNull(), null, listOf(), listOf(), listOf()),
    )

    /**
     * Fields on the rider location: coordinates nests locationSelections, and updatedOn is a
     * scalar leaf.
     */
    @JvmField
    val riderLocationSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "coordinates",
            GeoLocationType.type.notNull(),
            null,
            listOf(),
            listOf(),
            locationSelections
        ),
        CompiledField("updatedOn", DateTimeType.type.notNull(), null, listOf(), listOf(), listOf()),
    )

    // The rider location may be absent, so this field's type stays nullable.
    @JvmField
    val riderLocationForOrderSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "riderLocationForOrder",
            RiderLocationType.type,
            null,
            listOf(),
            listOf(CompiledArgument(
                "orderId",
                CompiledVariable("orderId")
            )),
            riderLocationSelections
        ),
    )

}
