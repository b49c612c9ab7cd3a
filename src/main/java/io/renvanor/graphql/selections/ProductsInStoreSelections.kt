/*
 * Describes, as Apollo compiled selections, the productsInStore field, which returns the products
 * with the given ids in a given store. Each product is read through the shared ProductSelections2
 * fields when its __typename is "SellableProduct".
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.ProductSelections2
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

internal object ProductsInStoreSelections {
  /**
   * This list is private and separate from the list of the same name in BestsellerSelections,
   * which applies ProductSummarySelections instead.
   */
  private val sellableProductSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SellableProduct",
            possibleTypes = listOf("SellableProduct")
        ).selections(ProductSelections2.productFields).build(),
    )

  /**
   * There are two arguments, productIds and storeId, each bound to the operation variable of the
   * same name. The result is a nullable list of non-null products.
   */
  internal val productsInStoreQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "productsInStore",
            type = SellableProductType.type.notNull().list()
        ).selections(sellableProductSelections).arguments(listOf(CompiledArgument("productIds", CompiledVariable("productIds")),CompiledArgument("storeId", CompiledVariable("storeId")))).build(),
    )
}
