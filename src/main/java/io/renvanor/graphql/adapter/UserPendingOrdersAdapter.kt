/*
 * Converts the pending-orders query response between JSON and PendingOrdersQuery.Data through
 * three nested adapters. UserPendingOrdersAdapter reads the "userPendingOrders" array, and
 * PendingOrderAdapter reads each order's payment, id, basketId and __typename. PaymentAdapter
 * reads the payment's type through KindEnumAdapter. Each fromJson loops over field names, stores
 * each value by its index in its own RESPONSE_NAMES and then builds the data object. The array,
 * id, basketId and __typename are required, while payment and its type accept JSON null.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import io.renvanor.graphql.PendingOrdersQuery
import io.renvanor.graphql.type.PaymentMethod
import io.renvanor.graphql.type.adapter.KindEnumAdapter

object UserPendingOrdersAdapter : Adapter<PendingOrdersQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "userPendingOrders"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PendingOrdersQuery.Data {
    var _userPendingOrders: List<PendingOrdersQuery.Data.UserPendingOrder>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array and runs the object adapter on each element in order, so an
        // empty array yields an empty list.
        0 -> _userPendingOrders = ObjectAdapter(PendingOrderAdapter, false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "userPendingOrders" is absent, the variable stays null and `!!` throws.
    return PendingOrdersQuery.Data(userPendingOrders = _userPendingOrders!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PendingOrdersQuery.Data
  ) {
    writer.name("userPendingOrders")
    // Orders are written back as a JSON array in the same order as the list.
    ObjectAdapter(PendingOrderAdapter, false).list().toJson(writer, customScalarAdapters, value.userPendingOrders)
  }

  object PendingOrderAdapter :
      Adapter<PendingOrdersQuery.Data.UserPendingOrder> {
    /**
     * Positions in this list are the 0–3 branches of the when below. Reordering it would change
     * which variable each field fills.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "payment",
      "id",
      "basketId",
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PendingOrdersQuery.Data.UserPendingOrder {
      var _payment: PendingOrdersQuery.Data.UserPendingOrder.Payment? = null
      var _id: String? = null
      var _basketId: String? = null
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null payment into null instead of failing inside
          // PaymentAdapter.
          0 -> _payment = ObjectAdapter(PaymentAdapter, false).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _basketId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields absent from the JSON stay null. For payment that is allowed, but a missing id,
      // basketId or __typename makes `!!` throw.
      return PendingOrdersQuery.Data.UserPendingOrder(payment = _payment,
          id = _id!!, basketId = _basketId!!, `__typename` = _typename!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PendingOrdersQuery.Data.UserPendingOrder
    ) {
      writer.name("payment")
      // A null payment is written as an explicit JSON null, not omitted.
      ObjectAdapter(PaymentAdapter, false).nullable().toJson(writer, customScalarAdapters, value.payment)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("basketId")
      StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    object PaymentAdapter :
        Adapter<PendingOrdersQuery.Data.UserPendingOrder.Payment> {
      val RESPONSE_NAMES: List<String> = listOf(
        "type"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PendingOrdersQuery.Data.UserPendingOrder.Payment {
        var _type: PaymentMethod? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // For example, {"type": null} gives Payment(type = null). An object without "type"
            // gives the same result, because _type starts as null.
            0 -> _type = KindEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return PendingOrdersQuery.Data.UserPendingOrder.Payment(type = _type)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PendingOrdersQuery.Data.UserPendingOrder.Payment
      ) {
        writer.name("type")
        // A null type is written as JSON null through the nullable wrapper.
        KindEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      }
    }
  }
}
