/*
 * Describes a GraphQL mutation that sends legacyToken and receives an onboarding payload.
 * serializeVariables writes the token as the single variable. document() selects the new access
 * and refresh tokens, plus the customer and their selected address, through three fragments.
 * adapter() reads the reply into RenewLegacyTokenData, and rootField() carries the matching
 * selection rooted at Mutation.type.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.OnboardCustomerMutationAdapter
import io.renvanor.graphql.selections.OnboardCustomerSelections
import io.renvanor.graphql.type.Mutation

/**
 * Exchanges a token of the previous app for new tokens and the customer, the same payload as
 * OnboardCustomerMutation. OnboardCustomerMutationAdapter reads and writes RenewLegacyTokenData.
 */
data class RenewLegacyTokenMutation(
  val legacyToken: String,
) : io.renvanor.graphql.type.Mutation<RenewLegacyTokenMutation.RenewLegacyTokenData> {

  /**
   * The property name matches the root field onboardCustomerWithLegacyToken in document().
   */
  data class RenewLegacyTokenData(
    val onboardCustomerWithLegacyToken: OnboardCustomerPayload,
  ) : io.renvanor.graphql.type.Mutation.Data {

    /**
     * typeName holds __typename. Both tokens are required strings, so a reply missing either one
     * cannot be represented.
     */
    data class OnboardCustomerPayload(
      val typeName: String,
      val accessToken: String,
      val refreshToken: String,
      val customer: OnboardedCustomer,
    ) {

      /**
       * Only userUid is required; every other customer field, including selectedAddress, may be
       * null.
       */
      data class OnboardedCustomer(
        val userUid: String,
        val phoneNumber: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val isSubscribe: Boolean?,
        val isSurvey: Boolean?,
        val selectedAddress: SelectedAddress?,
      ) {

        /**
         * Mirrors the CustomerAddress fragment. street and location are required, and dravirelCode
         * keeps its JSON name here.
         */
        data class SelectedAddress(
          val typeName: String,
          val id: String?,
          val dravirelCode: String?,
          val label: String?,
          val street: String,
          val postalCode: String?,
          val city: String?,
          val country: AddressCountry?,
          val location: AddressLocation,
          val additionalInformation: String?,
          val selected: Boolean?,
        ) {
          /**
           * The country name and iso code may each be null.
           */
          data class AddressCountry(
            val name: String?,
            val iso: String?,
          )

          /**
           * Both coordinates are required Doubles.
           */
          data class AddressLocation(
            val latitude: Double,
            val longitude: Double,
          )
        }
      }
    }
  }

  /**
   * The false argument makes ObjectAdapter unbuffered, so OnboardCustomerMutationAdapter reads
   * fields in the order they arrive.
   */
  override fun adapter(): Adapter<RenewLegacyTokenData> = ObjectAdapter(OnboardCustomerMutationAdapter, false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ): Unit {
    // The key must match the variable name $legacyToken declared in document().
    writer.name("legacyToken")
    // StringAdapter writes the non-null token as a JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, this.legacyToken)
  }

  /**
   * Rooted at Mutation.type rather than a query type. The selections have to describe the same
   * fields as document().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Mutation.type
  )
    .selections(selections = OnboardCustomerSelections.onboardCustomerWithLegacyTokenSelections)
    .build()

  /**
   * SHA-256 of document(), the id Apollo sends with it.
   */
  override fun id(): String =
      "55fe8115b3f1b020fcdc1b3abb73a9a15166f39e4f1cf6d5146c68d052f06870"

  /**
   * ${'$'} inserts a literal dollar sign, giving the same text as the \$ escape used in the other
   * query files.
   */
  override fun document(): String =
      "mutation RenewLegacyToken(${'$'}legacyToken: String!) { onboardCustomerWithLegacyToken(legacyToken: ${'$'}legacyToken) { __typename ...OnboardingAuthTokens ...CustomerData } }  fragment OnboardingAuthTokens on OnboardCustomerResponse { accessToken refreshToken }  fragment CustomerAddress on CustomerAddress { id dravirelCode label street postalCode city country { name iso } location { latitude longitude } additionalInformation selected }  fragment CustomerData on OnboardCustomerResponse { customer { userUid phoneNumber firstName lastName email isSubscribe isSurvey selectedAddress { __typename ...CustomerAddress } } }"

  /**
   * RenewLegacyToken matches the operation name in document().
   */
  override fun name(): String = "RenewLegacyToken"
}
