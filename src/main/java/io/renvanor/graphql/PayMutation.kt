/*
 * Defines the pay mutation as an Apollo operation. The runtime writes the payment variable via
 * serializeVariables, sends document() or the fixed id(), and reads the reply through adapter()
 * into Data.Pay. rootField() supplies the same selection in compiled form, rooted at the Mutation
 * type. The result pairs the payment status with optional redirect details.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.PayAdapter
import io.renvanor.graphql.selections.PayPaymentSelections
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.PaymentInput
import io.renvanor.graphql.type.PaymentStatus2
import io.renvanor.graphql.type.adapter.CheckoutInputAdapter

/**
 * Processes the user payment.
 */
data class PayMutation(
        val payment: PaymentInput
) : io.renvanor.graphql.type.Mutation<PayMutation.Data> {

  /**
   * Unbuffered adapter, so the pay object's fields are read in the order they arrive.
   */
  override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(PayAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Key for the required $payment variable; the name has to be written before the value that
    // follows.
    writer.name("payment")
    // Serializes the PaymentInput as a JSON object inside the variables object that the caller has
    // open.
    ObjectAdapter(CheckoutInputAdapter, false).toJson(writer, customScalarAdapters, payment)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = Mutation.type
  )
      .selections(selections = PayPaymentSelections.fields)
      .build()

  override fun id(): String = "6abea8c327abffc90e586da8e5ac911c792e00b21278a4d4d122ddc7bcac8077"

  /**
   * The operation is named Pay, matching name(), and the selection lists the same fields as the
   * Pay class below.
   */
  override fun document(): String =
      "mutation Pay(${'$'}payment: PaymentInput!) { pay(payment: ${'$'}payment) { failReason id orderId redirectUrl redirectData redirectMethod paymentMethod status transactionId userId } }"

  override fun name(): String = "Pay"

  data class Data(
      val pay: Pay
  ) : io.renvanor.graphql.type.Mutation.Data {
    /**
     * Only id, status and userId are non-null, so a failed or redirected payment still yields
     * these three values.
     */
    data class Pay(
        val failReason: String?,
        val id: String,
        val orderId: String?,
        val redirectUrl: String?,
        val redirectData: String?,
        val redirectMethod: String?,
        val paymentMethod: String?,
        val status: PaymentStatus2,
        val transactionId: String?,
        val userId: String
    )
  }
}
