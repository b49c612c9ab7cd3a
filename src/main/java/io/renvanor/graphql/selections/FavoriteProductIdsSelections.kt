/*
 * Describes an id-only favorites query: favoriteProductsInStore is called with the storeId
 * variable, and each returned product contributes only its non-null id. The outer list may be null
 * but its entries may not, so a response like [{id: "a"}, null] does not match the declared type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.SellableProductType

// Compiled selection sets of the favorite product ids in a store.
object FavoriteProductIdsSelections {
    @JvmField
    val __idFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("id", IDType.type.notNull(), null, emptyList(), emptyList(),
          emptyList())
    )

    @JvmField
    val __favoriteProductsFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("favoriteProductsInStore",
          com.apollographql.apollo3.api.CompiledListType(
            SellableProductType.type.notNull()
          ), null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("storeId", com.apollographql.apollo3.api.CompiledVariable("storeId"))
          ), __idFields)
    )
}
