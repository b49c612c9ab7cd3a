/*
 * Holds the two required fields, productId and quantity, that BasketResponseSelections reads for
 * each out-of-stock item.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.NonNegativeInt

internal object ProductQuantitySelections {
  /**
   * These are plain fields with no nested selections, so neither `__typename` nor a fragment is
   * needed.
   */
  public val productQuantitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productId",
      type = IDType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = NonNegativeInt.type.notNull()
    ).build()
  )
}
