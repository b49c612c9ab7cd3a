/*
 * Describes the full favorites query, using the same favoriteProductsInStore field and storeId
 * variable as the id-only variant, but each product is read through the shared product summary
 * selections. The root list nests __sellableProductFields, which must be declared first so that it
 * is already initialized when the root list is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.ProductSummarySelections
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

// Compiled selection sets of the favorite products in a store.
object FavoriteProductsInStoreSelections {
    /**
     * __typename is selected next to the fragment so that each object's type can be checked
     * against the SellableProduct condition before the summary fields apply.
     */
    @JvmField
    val __sellableProductFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledFragment("SellableProduct", listOf(
            "SellableProduct"
          ), emptyList(), ProductSummarySelections.productSelections)
    )

    @JvmField
    val __favoriteProductsFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("favoriteProductsInStore",
          com.apollographql.apollo3.api.CompiledListType(
            SellableProductType.type.notNull()
          ), null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("storeId", com.apollographql.apollo3.api.CompiledVariable("storeId"))
          ), __sellableProductFields)
    )
}
