/*
 * Describes the popular-searches GraphQL query for one store and its result. PopularSearchesQuery
 * holds the storeId variable, supplies the query text, name, fixed id, response adapter and
 * root-field selections, and writes storeId as a JSON string. Data holds the returned list of
 * search strings.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.PopularSearchesAdapter
import io.renvanor.graphql.selections.PopularSearchesSelections
import io.renvanor.graphql.type.QueryType

class PopularSearchesQuery(
    val storeId: String
) : Query<PopularSearchesQuery.Data> {

    /**
     * The variable is a non-null ID, and the field has no sub-selection, so each result entry is a
     * plain scalar.
     */
    override fun document(): String = "query PopularSearchesQuery(\$storeId: ID!) { popularSearches(storeId: \$storeId) }"

    override fun name(): String = "PopularSearchesQuery"

    override fun id(): String = "620fa898026ab0fcc36096b9029c5ecd0de89e9b358f8b358f1a5460fed7b597"

    override fun adapter(): Adapter<Data> = ObjectAdapter(PopularSearchesAdapter, false)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(selections = PopularSearchesSelections.__popularSearchesFields).build()

    /**
     * Writes storeId under the same name used in document(), as a plain JSON string through
     * StringAdapter.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storeId")
        StringAdapter.toJson(writer, customScalarAdapters, storeId)
    }

    /**
     * Equality and hash depend on storeId alone, so two queries for the same store are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularSearchesQuery) return false

        if (storeId != other.storeId) return false

        return true
    }

    override fun hashCode(): Int = storeId.hashCode()

    override fun toString(): String = "PopularSearchesQuery(storeId=$storeId)"

    /**
     * popularSearches is a non-null list of non-null strings and may be empty; list equality makes
     * order matter.
     */
    class Data(
        val popularSearches: List<String>
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (popularSearches != other.popularSearches) return false

            return true
        }

        override fun hashCode(): Int = popularSearches.hashCode()

        override fun toString(): String = "Data(popularSearches=$popularSearches)"
    }
}
