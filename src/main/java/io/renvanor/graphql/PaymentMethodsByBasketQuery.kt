/*
 * Defines a GraphQL query that takes one PaymentMethodByBasketInput and fetches the payment
 * options for a basket: the available payment method types and the customer's stored credit cards.
 * serializeVariables writes that input under the name paymentMethodByBasket, and rootField()
 * supplies the compiled selections rooted at the query type. adapter() parses the response into
 * the nested PaymentMethodsByBasketData classes. Because the query is a data class, two queries
 * with equal input are equal and hash alike.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.PaymentMethodByBasketQueryAdapter
import io.renvanor.graphql.fragment.Descriptor
import io.renvanor.graphql.fragment.DescriptorVariant
import io.renvanor.graphql.fragment.Flagged
import io.renvanor.graphql.fragment.FlaggedVariant
import io.renvanor.graphql.selections.PaymentMethodByBasketSelections
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.PaymentMethodByBasketInput
import io.renvanor.graphql.type.PciDdsType
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.BasketRefAdapter

data class PaymentMethodsByBasketQuery(
  val paymentMethodByBasket: PaymentMethodByBasketInput
) : Query<PaymentMethodsByBasketQuery.PaymentMethodsByBasketData> {
  override fun adapter(): Adapter<PaymentMethodsByBasketData> =
  ObjectAdapter(PaymentMethodByBasketQueryAdapter, false)

  /**
   * Writes the variable name, opens a JSON object and lets BasketRefAdapter emit the input's
   * fields inside it before closing it. The beginObject and endObject calls must stay paired, or
   * the variables JSON is malformed.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    writer.name("paymentMethodByBasket")
    writer.beginObject()
    BasketRefAdapter.toJson(writer, customScalarAdapters, this.paymentMethodByBasket)
    writer.endObject()
  }

  override fun rootField(): CompiledField {
    val __queryType = QueryType.type
    return CompiledField.Builder("data", __queryType)
      .selections(PaymentMethodByBasketSelections.paymentMethodByBasketQuery)
      .build()
  }

  override fun id(): String = "31c15b19495c43807b4bc105f2c891e9c8046e9915e11832936b859a549e099b"

  /**
   * The document text, the selections and the adapter must agree. Each fragment's fields match the
   * properties of AvailablePaymentMethod and StoredCreditCard below, and __typename is requested
   * at every object level.
   */
  override fun document(): String =
      "query PaymentMethodsByBasketQuery(\$paymentMethodByBasket: PaymentMethodByBasketInput!) { paymentMethodByBasket(paymentMethodByBasket: \$paymentMethodByBasket) { __typename ...UserPaymentMethodDetailsFragment } }  fragment PaymentMethodDetailsFragment on PaymentMethodDetails { additionalInfo isDefault isNewArchitecture label logoUrl name }  fragment CreditCardFragment on CreditCard { additionalInfo brand brandLogo id isDefault isNewArchitecture lastFour label pcidds status threeDSRedirect }  fragment UserPaymentMethodDetailsFragment on UserPaymentMethodDetailsResponse { availablePaymentMethods { __typename ...PaymentMethodDetailsFragment } storedCreditCards { __typename ...CreditCardFragment } }"

  override fun name(): String = "PaymentMethodsByBasketQuery"

  data class PaymentMethodsByBasketData(
    val paymentMethodByBasket: PaymentMethodByBasket
  ) : Query.Data {
    override fun toString(): String = "Data(paymentMethodByBasket=$paymentMethodByBasket)"

    /**
     * __typename holds the concrete GraphQL type name from the response. Both lists are declared
     * non-null with non-null elements, so an empty result shows up as an empty list, not null.
     */
    data class PaymentMethodByBasket(
      val __typename: String,
      val availablePaymentMethods: List<AvailablePaymentMethod>,
      val storedCreditCards: List<StoredCreditCard>
    ) {
      /**
       * Fields mirror PaymentMethodDetailsFragment. logoUrl is typed Any, so callers must check
       * its runtime type. Implementing Descriptor and DescriptorVariant lets code typed against
       * those interfaces read these values.
       */
      data class AvailablePaymentMethod(
        val __typename: String,
        override val additionalInfo: String?,
        override val isDefault: Boolean,
        override val isNewArchitecture: Boolean,
        override val label: String,
        override val logoUrl: Any,
        override val name: String
      ) : Descriptor, DescriptorVariant

      /**
       * Fields mirror CreditCardFragment. brand, pcidds, status and threeDSRedirect are not
       * overrides, so code that only sees Flagged or FlaggedVariant cannot reach them. lastFour
       * and label are nullable, so display code must handle missing values.
       */
      data class StoredCreditCard(
        val __typename: String,
        override val additionalInfo: String?,
        val brand: String?,
        override val brandLogo: String?,
        override val id: String,
        override val isDefault: Boolean,
        override val isNewArchitecture: Boolean,
        override val lastFour: String?,
        override val label: String?,
        val pcidds: PciDdsType,
        val status: CreditCardStatus,
        val threeDSRedirect: String?
      ) : Flagged, FlaggedVariant
    }
  }
}
