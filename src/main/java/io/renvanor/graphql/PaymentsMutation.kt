/*
 * Describes the Payments GraphQL mutation. A single purchase-order string is sent as the
 * purchaseOrderParam variable, and the reply's payments.payment string is parsed into Data through
 * PaymentsAdapter and the selections set on the root field.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.PaymentsAdapter
import io.renvanor.graphql.selections.PaymentsSelections
import io.renvanor.graphql.type.Mutation

data class PaymentsMutation(
  val purchaseOrderParam: String,
) : io.renvanor.graphql.type.Mutation<PaymentsMutation.Data> {
  override fun adapter(): Adapter<Data> = ObjectAdapter(PaymentsAdapter, false)

  /**
   * Unlike the input-object variables of the other operations, a plain string is written directly
   * as the value, with no surrounding object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("purchaseOrderParam")
    StringAdapter.toJson(writer, customScalarAdapters, purchaseOrderParam)
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", Mutation.type).selections(PaymentsSelections.paymentsQuery).build()

  override fun id(): String =
      "a192812e10af8b48c366de84877b271de3fd0bdcd8b7a217c7a262900c7b2c8d"

  override fun document(): String =
      "mutation Payments(\$purchaseOrderParam: String!) { payments(purchaseOrderParam: \$purchaseOrderParam) { payment } }"

  override fun name(): String = "Payments"

  /**
   * Mirrors the document's shape: payments holds one non-null payment string.
   */
  data class Data(
    val payments: Payments,
  ) : io.renvanor.graphql.type.Mutation.Data {
    data class Payments(
      val payment: String,
    )
  }

}
