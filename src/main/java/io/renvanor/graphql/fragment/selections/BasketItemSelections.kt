/*
 * Describes, as Apollo compiled selection trees, which fields are read from a basket line item:
 * ids and quantities as scalars, and three money fields that each go into a nested list. Each
 * nested list pairs a required `__typename` with a fragment gated on MonetaryAmount, so the money
 * fields themselves come from the shared MoneySelections list. itemSelections is the list
 * BasketResponseSelections reads, and the three lists above it feed its money fields.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.StringType

internal object BasketItemSelections {
  /**
   * Used for price. `__typename` is selected so the fragment below applies only when the returned
   * object's type is in possibleTypes: a value whose `__typename` is MonetaryAmount gets the
   * MoneySelections fields, and any other type yields only the typename.
   */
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
   * Despite the name, this has the same content as fullMonetaryAmountSelections: both resolve
   * through MoneySelections.selections. This one feeds the required discount field.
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

  public val discountedPriceSelections: List<CompiledSelection> = listOf(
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
   * Must stay below the three lists it reads, because an object's properties initialize in
   * declaration order. maxQuantity is the only nullable field here. price, discount and
   * discountedPrice are all required objects.
   */
  public val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productId",
      type = IDType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = NonNegativeInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxQuantity",
      type = IntType.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = MonetaryAmountType.type.notNull()
    ).selections(fullMonetaryAmountSelections)
        .build(),
    CompiledField.Builder(
      name = "discount",
      type = MonetaryAmountType.type.notNull()
    ).selections(shortMonetaryAmountSelections)
        .build(),
    CompiledField.Builder(
      name = "discountedPrice",
      type = MonetaryAmountType.type.notNull()
    ).selections(discountedPriceSelections)
        .build()
  )
}
