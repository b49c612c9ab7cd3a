/*
 * Describes the popularSearches query: a single root field, called with the storeId variable, that
 * returns a non-null list of non-null strings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.StringType

// Compiled selection set of the popularSearches operation.
object PopularSearchesSelections {
    /**
     * The empty nested selection list marks the entries as scalars, so no sub-fields are
     * requested.
     */
    @JvmField
    val __popularSearchesFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("popularSearches",
          com.apollographql.apollo3.api.CompiledListType(
            StringType.type.notNull()
          ).notNull(), null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("storeId", com.apollographql.apollo3.api.CompiledVariable("storeId"))
          ), emptyList())
    )
}
