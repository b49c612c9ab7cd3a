/*
 * Describes the closestProvisioningStore field, which takes the operation variable "geoLocation".
 * It selects a non-null store whose fields come from StoreLocationSelections.storeFields under a
 * Store fragment.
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

object ClosestStoreSelections {
  /**
   * __typename is selected alongside the fragment. A result whose type name is not "Store" still
   * carries that name but none of the storeFields.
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

  val closestStoreSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "closestProvisioningStore",
      type = StoreType.type.notNull()
    ).arguments(listOf(CompiledArgument("geoLocation", CompiledVariable("geoLocation"))))
      .selections(storeSelections)
      .build()
  )
}
