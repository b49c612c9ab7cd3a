/*
 * Describes the fields read from an order line: id, image, name and quantity as required scalars,
 * plus two optional money fields. Each money field goes into a list that matches MonetaryAmount
 * and reads MoneySelections. The two money lists are declared before itemSelections because the
 * object's properties initialize in order.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.URLType

internal object OrderLineSelections {
  public val fullMonetaryAmountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
        .build()
  )

  /**
   * Same fields as fullMonetaryAmountSelections. Only the field that uses it, depositAmount,
   * differs.
   */
  public val shortMonetaryAmountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
        .build()
  )

  /**
   * quantity here is a plain required IntType, unlike the NonNegativeInt used for basket items.
   * totalPrice and depositAmount may be null, and in that case their sub-lists are not read.
   */
  public val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = IDType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = URLType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = IntType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalPrice",
      type = MonetaryAmountType.type
    ).selections(fullMonetaryAmountSelections)
        .build(),
    CompiledField.Builder(
      name = "depositAmount",
      type = MonetaryAmountType.type
    ).selections(shortMonetaryAmountSelections)
        .build()
  )
}
