/*
 * Declares the compiled GraphQL selection for a brand: two required fields, id and name. Other
 * selection objects reuse this list inside a fragment whose type condition is Brand.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.StringType

object BrandSelections {
    private val __id = CompiledField.Builder(
        name = "id",
        type = IDType.type.notNull()
    ).build()

    private val __name = CompiledField.Builder(
        name = "name",
        type = StringType.type.notNull()
    ).build()

    val selections: List<CompiledSelection> = listOf(
        __id,
        __name
    )
}
