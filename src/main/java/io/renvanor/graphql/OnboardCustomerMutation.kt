/*
 * Defines a GraphQL mutation that sends one firebaseToken variable and models the reply as nested
 * immutable data classes. serializeVariables writes the token, document() returns the full
 * operation text, id() returns a fixed identifier, and the adapter from adapter() decodes the
 * response JSON into Data. rootField() joins the root Mutation type to a prebuilt selection set.
 * The nested address classes implement the CustomerAddress fragment interfaces, so code written
 * against that fragment can take them directly.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.OnboardCustomerAdapter
import io.renvanor.graphql.fragment.CustomerAddress
import io.renvanor.graphql.selections.OnboardCustomerSelections2
import io.renvanor.graphql.type.Mutation

/**
 * firebaseToken is the only variable; as a data class, two mutations with the same token compare
 * equal.
 */
data class OnboardCustomerMutation(
  val firebaseToken: String,
) : io.renvanor.graphql.type.Mutation<OnboardCustomerMutation.Data> {

  data class Data(
    val onboardCustomer: OnboardCustomer,
  ) : io.renvanor.graphql.type.Mutation.Data {

    /**
     * accessToken and refreshToken come from the OnboardingAuthTokens fragment and customer from
     * CustomerData; the document spreads both fragments on the same response object.
     */
    data class OnboardCustomer(
      val __typename: String,
      val accessToken: String,
      val refreshToken: String,
      val customer: Customer,
    ) {

      /**
       * Only userUid is non-null; every other field may be null, and selectedAddress is null when
       * the customer has none.
       */
      data class Customer(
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
         * street and location are the only non-null address fields. __typename is kept because the
         * document asks for it before spreading the fragment.
         */
        data class SelectedAddress(
          val __typename: String,
          override val id: String?,
          override val dravirelCode: String?,
          override val label: String?,
          override val street: String,
          override val postalCode: String?,
          override val city: String?,
          override val country: Country?,
          override val location: Location,
          override val additionalInformation: String?,
          override val selected: Boolean?,
        ) : CustomerAddress {
          data class Country(
            override val name: String?,
            override val iso: String?,
          ) : CustomerAddress.Country

          data class Location(
            override val latitude: Double,
            override val longitude: Double,
          ) : CustomerAddress.Location
        }
      }
    }
  }

  /**
   * Wraps OnboardCustomerAdapter so the response parses straight into Data.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(OnboardCustomerAdapter, false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ): Unit {
    // The key must be written before its value, and it must match $firebaseToken in the document,
    // not the fireBaseToken argument name.
    writer.name("firebaseToken")
    StringAdapter.toJson(writer, customScalarAdapters, this.firebaseToken)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Mutation.type
  )
    .selections(selections = OnboardCustomerSelections2.onboardCustomerResponseSelections)
    .build()

  override fun id(): String =
      "ac18d2e12a436772acc12e78bf36e0fdc5d4fa4643d8999de6205ff0e7f0bd96"

  /**
   * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template;
   * the three fragments follow the operation in the same string.
   */
  override fun document(): String =
      "mutation OnboardCustomerMutation(${'$'}firebaseToken: String!) { onboardCustomer(fireBaseToken: ${'$'}firebaseToken) { __typename ...OnboardingAuthTokens ...CustomerData } }  fragment OnboardingAuthTokens on OnboardCustomerResponse { accessToken refreshToken }  fragment CustomerAddress on CustomerAddress { id dravirelCode label street postalCode city country { name iso } location { latitude longitude } additionalInformation selected }  fragment CustomerData on OnboardCustomerResponse { customer { userUid phoneNumber firstName lastName email isSubscribe isSurvey selectedAddress { __typename ...CustomerAddress } } }"

  override fun name(): String = "OnboardCustomerMutation"
}
