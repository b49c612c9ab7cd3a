/*
 * Describes, as Apollo compiled selections, the referralCode field. It takes the
 * referralCodeRequest variable and returns a code, a link and three money amounts:
 * refereeMinOrderValue, refereeReward and referralReward. Each amount field has its own selection
 * list, and all three lists hold the same entries: __typename plus an inline fragment on
 * "MonetaryAmount" that applies the shared MoneySelections. The lists are declared before
 * referralRewardFields, which refers to them, because object properties initialize from top to
 * bottom.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.MoneySelections
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.ReferralCodeResponseType
import io.renvanor.graphql.type.StringType

internal object ReferralCodeSelections {
  /**
   * Used by refereeMinOrderValue. __typename lets the reader match the "MonetaryAmount" fragment
   * before it applies MoneySelections.
   */
  private val monetaryAmountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MonetaryAmount",
            possibleTypes = listOf("MonetaryAmount")
        ).selections(MoneySelections.selections).build(),
    )

  /**
   * Used by refereeReward, with the same contents as monetaryAmountSelections.
   */
  private val monetaryAmountFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MonetaryAmount",
            possibleTypes = listOf("MonetaryAmount")
        ).selections(MoneySelections.selections).build(),
    )

  /**
   * Used by referralReward, with the same contents as the two lists above.
   */
  private val monetaryAmountNullableSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MonetaryAmount",
            possibleTypes = listOf("MonetaryAmount")
        ).selections(MoneySelections.selections).build(),
    )

  /**
   * All five fields are non-null. The three amount fields differ only in which selection list they
   * point to, so a change to one list leaves the other two amounts unchanged.
   */
  private val referralRewardFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "code",
            type = StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "link",
            type = StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "refereeMinOrderValue",
            type = MonetaryAmountType.type.notNull()
        ).selections(monetaryAmountSelections).build(),
        CompiledField.Builder(
            name = "refereeReward",
            type = MonetaryAmountType.type.notNull()
        ).selections(monetaryAmountFragmentSelections).build(),
        CompiledField.Builder(
            name = "referralReward",
            type = MonetaryAmountType.type.notNull()
        ).selections(monetaryAmountNullableSelections).build(),
    )

  /**
   * The field returns a non-null result, and its one argument is bound to the referralCodeRequest
   * variable.
   */
  internal val referralCodeQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "referralCode",
            type = ReferralCodeResponseType.type.notNull()
        ).selections(referralRewardFields).arguments(listOf(CompiledArgument("referralCodeRequest", CompiledVariable("referralCodeRequest")))).build(),
    )
}
