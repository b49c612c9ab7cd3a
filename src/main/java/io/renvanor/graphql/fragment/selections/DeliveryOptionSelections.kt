/*
 * Lists the flat fields read from a delivery option: six scalars with no nested selections, so no
 * `__typename` or fragment is involved.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.URLType

internal object DeliveryOptionSelections {
  /**
   * additionalInfo is the only nullable field. isDefault, isNewArchitecture, label, logoUrl and
   * name must all be present in each option.
   */
  public val deliveryOptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "additionalInfo",
      type = StringType.type
    ).build(),
    CompiledField.Builder(
      name = "isDefault",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isNewArchitecture",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "logoUrl",
      type = URLType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = StringType.type.notNull()
    ).build()
  )
}
