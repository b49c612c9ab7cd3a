/*
 * Describes the search field, which takes the searchInput variable and returns products read as
 * __typename plus the SellableProduct fragment built from
 * ProductSummarySelections.productSelections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.ProductSummarySelections
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

object ProductSearchSelections {

    val sellableProductSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "SellableProduct", listOf("SellableProduct")
        ).selections(ProductSummarySelections.productSelections).build()
    )

    /**
     * notNull().list().notNull() gives [SellableProduct!]!, so neither the list nor any element
     * may be null. A search with no products must therefore arrive as an empty list, not as null.
     */
    val searchFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "search", SellableProductType.type.notNull().list().notNull()
        ).arguments(
            listOf(CompiledArgument("searchInput", CompiledVariable("searchInput")))
        ).selections(sellableProductSelections).build()
    )
}
