/*
 * Builds a GraphQL referral code query that takes one input object as its only variable.
 * serializeVariables writes that input under the key referralCodeRequest, and StoreInputAdapter
 * fills in the object's fields. ReferralCodeAdapter parses the response into Data. In Data, three
 * monetary amounts share the MonetaryAmountFragment fields through ValueSource. Because this is a
 * data class, equality and hashing follow the referralCodeRequest value, not just the class.
 */
package io.renvanor.graphql

import io.renvanor.graphql.adapter.ReferralCodeAdapter
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.ReferralCodeSelections
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.ReferralCodeRequestInput
import io.renvanor.graphql.type.adapter.StoreInputAdapter

/**
 * Two queries are equal only when their referralCodeRequest inputs are equal, so each different
 * input is a different operation value.
 */
data class ReferralCodeQuery(val referralCodeRequest: ReferralCodeRequestInput) :
    com.apollographql.apollo3.api.Query<ReferralCodeQuery.Data> {
  override fun id(): kotlin.String = OPERATION_ID

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = OPERATION_NAME

  override fun serializeVariables(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
  ) {
    // The key must match the $referralCodeRequest variable name in OPERATION_DOCUMENT, or the
    // server will not bind the value to the argument.
    writer.name("referralCodeRequest")
    // The input is written as a JSON object
    writer.beginObject()
    // StoreInputAdapter writes the input's fields inside the object opened above, so beginObject
    // and endObject must stay paired around this call.
    StoreInputAdapter.toJson(
        writer, customScalarAdapters, referralCodeRequest)
    writer.endObject()
  }

  /**
   * Response JSON for the referralCode selection is read by ReferralCodeAdapter into Data.
   */
  override fun adapter(): com.apollographql.apollo3.api.ObjectAdapter<Data> =
      com.apollographql.apollo3.api.ObjectAdapter(ReferralCodeAdapter, false)

  /**
   * The root field uses the ReferralCodeSelections tree, which covers referralCode and its three
   * fragment-backed amounts.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField =
      com.apollographql.apollo3.api.CompiledField.Builder("data", QueryType.type)
          .selections(ReferralCodeSelections.referralCodeQuery)
          .build()

  companion object {
    const val OPERATION_ID: kotlin.String =
        "05d4c4898a8fec0fe6239d2763bbeefd2cce11eff6e91b65818f1c9ee94bf9d0"

    /**
     * query ReferralCode(
     *   $referralCodeRequest: ReferralCodeRequestInput!
     * ) {
     *   referralCode(referralCodeRequest: $referralCodeRequest) {
     *     code
     *     link
     *     refereeMinOrderValue {
     *       __typename
     *       ...MonetaryAmountFragment
     *     }
     *     refereeReward {
     *       __typename
     *       ...MonetaryAmountFragment
     *     }
     *     referralReward {
     *       __typename
     *       ...MonetaryAmountFragment
     *     }
     *   }
     * }
     * fragment MonetaryAmountFragment on MonetaryAmount {
     *   currencyCode
     *   precision
     *   value
     *   unsafeValue
     *   formatted
     * }
     */
    const val OPERATION_DOCUMENT: kotlin.String =
        "query ReferralCode(${'$'}referralCodeRequest: ReferralCodeRequestInput!) { referralCode(referralCodeRequest: ${'$'}referralCodeRequest) { code link refereeMinOrderValue { __typename ...MonetaryAmountFragment } refereeReward { __typename ...MonetaryAmountFragment } referralReward { __typename ...MonetaryAmountFragment } } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }"

    // This must equal the operation name written after "query" in OPERATION_DOCUMENT.
    const val OPERATION_NAME: kotlin.String = "ReferralCode"
  }

  data class Data(
      val referralCode: ReferralCode
  ) : com.apollographql.apollo3.api.Query.Data {
    /**
     * Every field is non-null, so a response that lacks any of them cannot fill this type.
     */
    data class ReferralCode(
        val code: kotlin.String,
        val link: kotlin.String,
        val refereeMinOrderValue: RefereeMinOrderValue,
        val refereeReward: RefereeReward,
        val referralReward: ReferralReward
    ) {
      /**
       * __typename belongs only to this class, while the five fields marked override come from
       * ValueSource and match the MonetaryAmountFragment selection.
       */
      data class RefereeMinOrderValue(
          val __typename: kotlin.String,
          override val currencyCode: Any,
          override val precision: kotlin.Int,
          override val value: kotlin.Long,
          override val unsafeValue: kotlin.Double,
          override val formatted: kotlin.String
      ) : ValueSource
      /**
       * This has the same shape as RefereeMinOrderValue but is a separate type, so each selected
       * field has its own class.
       */
      data class RefereeReward(
          val __typename: kotlin.String,
          override val currencyCode: Any,
          override val precision: kotlin.Int,
          override val value: kotlin.Long,
          override val unsafeValue: kotlin.Double,
          override val formatted: kotlin.String
      ) : ValueSource
      /**
       * This is the third amount with the same ValueSource shape, so code that takes a ValueSource
       * can handle all three.
       */
      data class ReferralReward(
          val __typename: kotlin.String,
          override val currencyCode: Any,
          override val precision: kotlin.Int,
          override val value: kotlin.Long,
          override val unsafeValue: kotlin.Double,
          override val formatted: kotlin.String
      ) : ValueSource
    }
  }
}
