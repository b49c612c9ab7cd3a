/*
 * Describes the me field, a non-null User2. Only when its __typename is "Customer" does it also
 * select the customer's email, name, phone number and order statistics. The lists nest from the
 * bottom up: MoneySelections goes under four MonetaryAmount wrappers, those go under
 * orderStatisticsSelections, and then come customerFieldSelections, customerSelections and
 * meSelections. Each list is read by one declared after it, so declaration order has to follow
 * this nesting, because object properties initialize top to bottom.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.MoneySelections
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.OrderDataStatistics
import io.renvanor.graphql.type.PhoneNumber
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.User2

@Suppress("ClassName")
object CustomerStatisticsSelections {
  /**
   * This list and the next three hold the same content: __typename plus a MonetaryAmount fragment.
   * Each money field in orderStatisticsSelections gets its own list, so editing one list changes
   * only the field that uses it.
   */
  val monetaryAmountSelections: List<CompiledSelection> = listOf(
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

  val monetaryAmountUnionSelections: List<CompiledSelection> = listOf(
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

  val storeMonetaryAmountSelections: List<CompiledSelection> = listOf(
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

  val orderMonetaryAmountSelections: List<CompiledSelection> = listOf(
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
   * Selects four non-null money amounts and a non-null integer count. For example,
   * averageOrderValue uses monetaryAmountSelections, while timeframeWalletAmount uses
   * orderMonetaryAmountSelections.
   */
  val orderStatisticsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "averageOrderValue",
      type = MonetaryAmountType.type.notNull()
    ).selections(monetaryAmountSelections)
      .build(),
    CompiledField.Builder(
      name = "timeFrameAverageOrderValue",
      type = MonetaryAmountType.type.notNull()
    ).selections(monetaryAmountUnionSelections)
      .build(),
    CompiledField.Builder(
      name = "timeframeDiscountAmount",
      type = MonetaryAmountType.type.notNull()
    ).selections(storeMonetaryAmountSelections)
      .build(),
    CompiledField.Builder(
      name = "timeframeWalletAmount",
      type = MonetaryAmountType.type.notNull()
    ).selections(orderMonetaryAmountSelections)
      .build(),
    CompiledField.Builder(
      name = "totalOrdersCount",
      type = IntType.type.notNull()
    ).build()
  )

  /**
   * phoneNumber is given no sub-selections, so it is described as a leaf value like email and
   * name. Only orderDataStatistics carries nested selections.
   */
  val customerFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "email",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "phoneNumber",
      type = PhoneNumber.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "orderDataStatistics",
      type = OrderDataStatistics.type.notNull()
    ).selections(orderStatisticsSelections)
      .build()
  )

  /**
   * If __typename is anything other than "Customer", the fragment does not apply and the result
   * holds only the type name.
   */
  val customerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Customer",
      possibleTypes = listOf("Customer")
    ).selections(customerFieldSelections)
      .build()
  )

  /**
   * Root of this file's tree; the field takes no arguments.
   */
  val meSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User2.type.notNull()
    ).selections(customerSelections)
      .build()
  )
}
