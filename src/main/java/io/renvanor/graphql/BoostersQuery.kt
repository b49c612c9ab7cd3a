/*
 * Describes one GraphQL query that fetches boosters, each with product ids, a monetary amount and
 * a list of message and threshold steps. The Apollo runtime sends the text from document() with
 * the name and id, and writes boostersRequest through serializeVariables. It hands the response to
 * BoostersAdapter, which builds the nested Data classes. rootField gives the runtime the selection
 * tree in compiled form.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.BoostersAdapter
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.BoostersSelections
import io.renvanor.graphql.type.BoostersRequestInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.DeviceStoreInputAdapter
import java.io.IOException

public data class BoostersQuery(
  public val boostersRequest: BoostersRequestInput,
) : Query<BoostersQuery.Data> {
  /**
   * The variable name boostersRequest in this text is the one serializeVariables writes. The
   * amount fields come from the MonetaryAmountFragment carried in the same string.
   */
  override fun document(): String =
      "query BoostersQuery(${'$'}boostersRequest: BoostersRequestInput!) { boosters(boostersRequest: ${'$'}boostersRequest) { boosters { products { id } amount { __typename ...MonetaryAmountFragment } steps { message threshold } } } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }"

  override fun name(): String = "BoostersQuery"

  override fun id(): String = "e4fd97f3c0df4583649c358f24a667f1e3928c5c2a83e3447de44af82f4c38d8"

  /**
   * The compiled selections come from BoostersSelections, not from parsing document().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(selections = BoostersSelections.boostersQuery)
    .build()

  /**
   * Passing false tells ObjectAdapter not to buffer the response object before BoostersAdapter
   * reads it.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(BoostersAdapter, false)

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // This JSON key has to equal the variable name declared in the query text.
    writer.name("boostersRequest")
    // the input object is written as a nested JSON object
    writer.beginObject()
    DeviceStoreInputAdapter.toJson(writer, customScalarAdapters, boostersRequest)
    writer.endObject()
  }

  public data class Data(
    public val boosters: Boosters,
  ) : Query.Data {
    public data class Boosters(
      public val boosters: List<Booster>,
    ) {
      public data class Booster(
        public val products: List<Product>,
        public val amount: Amount,
        public val steps: List<Step>,
      ) {
        public data class Product(
          public val id: String,
        )

        /**
         * Holds the fragment's five fields plus __typename. As a ValueSource it can be read by the
         * same code that reads the tip amounts.
         */
        public data class Amount(
          public val __typename: String,
          public override val currencyCode: Any,
          public override val precision: Int,
          public override val value: Long,
          public override val unsafeValue: Double,
          public override val formatted: String,
        ) : ValueSource

        public data class Step(
          public val message: String,
          public val threshold: Int,
        )
      }
    }
  }
}
