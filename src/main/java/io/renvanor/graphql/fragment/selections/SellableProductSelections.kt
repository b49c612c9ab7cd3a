/*
 * Describes a sellable-product entry: its id, a required integer quantity, and product details
 * fetched for a store and read through the summary product fields.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

object SellableProductSelections {
    /**
     * __typename is selected with the fragment so the SellableProduct type condition can be
     * matched before productSummaryFields are applied.
     */
    val sellableProductTypenameAndSelections : List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename", CompiledNotNullType(StringType.type)).build(),
            CompiledFragment.Builder("SellableProduct", listOf("SellableProduct")).selections(ProductSummarySelections2.productSummaryFields).build()
    )
    /**
     * productDetails takes its storeId argument from an operation variable of the same name, so
     * every operation that includes these fields must supply storeId.
     */
    val sellableProductFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("id", CompiledNotNullType(IDType.type)).build(),
            CompiledField.Builder("quantity", CompiledNotNullType(IntType.type)).build(),
            CompiledField.Builder("productDetails", CompiledNotNullType(SellableProductType.type)).arguments(listOf(CompiledArgument("storeId", CompiledVariable("storeId")))).selections(sellableProductTypenameAndSelections).build()
    )
}
