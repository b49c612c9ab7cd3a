/*
 * Fetches a user's pending orders. The one PendingOrderInput value is written as the pendingOrders
 * variable. The response is parsed through adapter() into Data, using the selection set that
 * rootField() ties to the query root type. Every order carries id, basketId and __typename, plus
 * an optional payment whose type may itself be null.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.UserPendingOrdersAdapter
import io.renvanor.graphql.type.adapter.DeviceInputAdapter
import io.renvanor.graphql.type.PaymentMethod
import io.renvanor.graphql.type.PendingOrderInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.selections.UserPendingOrdersSelections

data class PendingOrdersQuery(
  val pendingOrders: PendingOrderInput,
) : Query<PendingOrdersQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes a single variable whose key matches $pendingOrders in OPERATION_DOCUMENT. The value is
   * handed to the adapter returned by obj() for serialization.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("pendingOrders")
    DeviceInputAdapter.obj().toJson(writer, customScalarAdapters, this.pendingOrders)
  }

  override fun adapter(): Adapter<Data> = UserPendingOrdersAdapter.obj()

  override fun rootField(): CompiledField {
    val type = QueryType.type
    return CompiledField.Builder(
      "data",
      type,
    ).selections(UserPendingOrdersSelections.__userPendingOrdersFields).build()
  }

  /**
   * userPendingOrders is a non-null list in this model: it may be empty, but a parsed Data never
   * holds null for it.
   */
  data class Data(
    val userPendingOrders: List<UserPendingOrder>,
  ) : Query.Data {
    /**
     * __typename is requested in the document, so each order also carries the name of its concrete
     * GraphQL type next to its fields.
     */
    data class UserPendingOrder(
      val payment: Payment?,
      val id: String,
      val basketId: String,
      val __typename: String,
    ) {
      /**
       * Both payment and its type are nullable. An order can come back with no payment object, or
       * with one whose method is unset.
       */
      data class Payment(
        val type: PaymentMethod?,
      )
    }
  }

  companion object {
    val OPERATION_ID: String =
        "62de00903e8d21f692c69c4b3c92d3e0905bef510a565d592f80dd49ecf9f099"

    val OPERATION_DOCUMENT: String =
        "query PendingOrdersQuery(${'$'}pendingOrders: PendingOrderInput!) { userPendingOrders(pendingOrders: ${'$'}pendingOrders) { payment { type } id basketId __typename } }"

    val OPERATION_NAME: String = "PendingOrdersQuery"
  }
}
