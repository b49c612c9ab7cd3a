/*
 * Describes the closestProvisioningStoreForUser field, which takes the operation variable
 * "geoLocation" and returns a non-null store. The store's fields come from
 * StoreLocationSelections.storeFields. They are wrapped in a Store fragment by storeSelections,
 * which closestStoreForUserSelections nests. storeSelections must be declared first because object
 * properties initialize in declaration order.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.StoreLocationSelections
import io.renvanor.graphql.type.StoreType
import io.renvanor.graphql.type.StringType

object ClosestStoreForUserSelections {
  /**
   * "__typename" sits beside the Store fragment so the parser can confirm the concrete type before
   * applying StoreLocationSelections.storeFields.
   */
  val storeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Store",
      possibleTypes = listOf("Store")
    ).selections(StoreLocationSelections.storeFields)
      .build()
  )

  /**
   * Only the field name differs from ClosestStoreSelections.closestStoreSelections. The argument
   * and the nested store selections are built the same way.
   */
  val closestStoreForUserSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "closestProvisioningStoreForUser",
      type = StoreType.type.notNull()
    ).arguments(listOf(CompiledArgument("geoLocation", CompiledVariable("geoLocation"))))
      .selections(storeSelections)
      .build()
  )
}
