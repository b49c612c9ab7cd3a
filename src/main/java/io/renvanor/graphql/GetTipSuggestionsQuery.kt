/*
 * Describes one GraphQL query that fetches suggested tips, each an amount with an icon string, for
 * a TipSuggestionsRequestInput. The runtime sends document() with the name and id, and writes the
 * request as the variable input. It parses the reply with TipsDataAdapter into Data, Tips and
 * SuggestedTip. The amount uses the same MonetaryAmountFragment and ValueSource shape as
 * BoostersQuery.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.TipsDataAdapter
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.TipsSelections
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.TipSuggestionsRequestInput
import io.renvanor.graphql.type.adapter.BasketIdInputAdapter
import java.io.IOException

public data class GetTipSuggestionsQuery(
  public val input: TipSuggestionsRequestInput,
) : Query<GetTipSuggestionsQuery.Data> {
  /**
   * The argument tipSuggestionsRequest takes the variable input. So the JSON key written in
   * serializeVariables is input, not the argument name.
   */
  override fun document(): String =
      "query GetTipSuggestionsQuery(${'$'}input: TipSuggestionsRequestInput!) { tips(tipSuggestionsRequest: ${'$'}input) { suggestedTips { amount { __typename ...MonetaryAmountFragment } icon } } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }"

  override fun name(): String = "GetTipSuggestionsQuery"

  override fun id(): String = "c9ae7d57b9199ed84dcad9de2ca4743737c2ee150bc88c42b58f4bb6753640a6"

  /**
   * The compiled selections come from TipsSelections.tipsSelections, not from parsing document().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(selections = TipsSelections.tipsSelections)
    .build()

  /**
   * With false, ObjectAdapter does not buffer the object before TipsDataAdapter parses it.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(TipsDataAdapter, false)

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // This key must match the $input variable declared in document().
    writer.name("input")
    // the input object is written as a nested JSON object
    writer.beginObject()
    BasketIdInputAdapter.toJson(writer, customScalarAdapters, input)
    writer.endObject()
  }

  public data class Data(
    public val tips: Tips,
  ) : Query.Data {
    public data class Tips(
      public val suggestedTips: List<SuggestedTip>,
    ) {
      public data class SuggestedTip(
        public val amount: Amount,
        public val icon: String,
      ) {
        /**
         * Matches the booster Amount field for field; only the enclosing class differs.
         */
        public data class Amount(
          public val __typename: String,
          public override val currencyCode: Any,
          public override val precision: Int,
          public override val value: Long,
          public override val unsafeValue: Double,
          public override val formatted: String,
        ) : ValueSource
      }
    }
  }
}
