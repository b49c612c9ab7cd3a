/*
 * Converts the orders query's JSON response into OrdersQuery.Data objects and back, using one
 * stateless adapter object for each level of nested JSON. Parsing starts in MeQueryAdapter3 and
 * passes to MeDataAdapter, which picks CustomerMe or OtherMe. From there it goes into
 * OrderConnection, then into Order for each list element, and on into the address, product, money,
 * contact, state, store, charge, instruction and ETA adapters. Along with the reader or writer,
 * each call passes customScalarAdapters down the chain, which supplies the DateTimeType, LongType
 * and NonNegativeInt adapters. Nested fromJson and toJson methods work inside an object the caller
 * has already opened.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import io.renvanor.graphql.OrdersQuery
import io.renvanor.graphql.OrdersQuery.Data.CustomerMe.Orders
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.PostOrderStateEnum
import java.time.Instant

/**
 * Top-level adapter for the query's data object. Its only field is me, and fromJson succeeds only
 * when the response contains it.
 */
public object MeQueryAdapter3 : Adapter<OrdersQuery.Data> {
  /**
   * Name list passed to selectName in fromJson; the read loop acts only on index 0.
   */
  public val fieldNames: List<String> = com.facebook.internal.security.b.M("me")

  /**
   * The loop runs while selectName returns 0, so a repeated me key overwrites the earlier value.
   * selectName skips keys not in the list and returns -1 at the end of the object, which ends the
   * loop. ObjectAdapter opens and closes the nested JSON object around MeDataAdapter. It is not
   * wrapped in nullable(), so a JSON null for me fails in beginObject rather than producing null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrdersQuery.Data {
    var _me: OrdersQuery.Data.Me? = null

    while (reader.selectName(fieldNames) == 0) {
      _me = ObjectAdapter(MeDataAdapter, false).fromJson(reader, customScalarAdapters)
    }

    // _me!! throws a NullPointerException when the response had no me key, so Data is never built
    // without it.
    return OrdersQuery.Data(_me!!)
  }

  /**
   * Writes only the me field into an object the caller has already begun. MeDataAdapter writes
   * fields without braces, so the me object is opened and closed here around it.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrdersQuery.Data,
  ) {
    writer.name("me")
    writer.beginObject()
    MeDataAdapter.toJson(writer, customScalarAdapters, value.me)
    writer.endObject()
  }

  /**
   * Handles the polymorphic me object. A Customer typename reads the orders field into CustomerMe,
   * and any other typename becomes OtherMe holding only the typename.
   */
  public object MeDataAdapter : Adapter<OrdersQuery.Data.Me> {
    // The typename is read first to pick the concrete type.
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrdersQuery.Data.Me {
      // The value stored here is compared with "Customer" below, and a __typename key inside the
      // object may overwrite it later.
      var typename = com.google.android.gms.common.wrappers.a.g0(reader)

      // Only the exact, case-sensitive string "Customer" takes this branch. For example,
      // "customer" or "Guest" falls through to the OtherMe path.
      if (typename == "Customer") {

        // orders stays null when the key is absent or its value is JSON null, and CustomerMe
        // accepts that null.
        var _orders: Orders? = null

        // The loop leaves only through the else branch's return. That happens when selectName
        // reports -1 after the object's listed keys are used up.
        while (true) {
          when (reader.selectName(MeData.fieldNames)) {
            // A __typename key inside the object replaces the value read before the check, so the
            // returned CustomerMe carries the later value. The branch already chosen does not
            // change.
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // nullable() turns a JSON null orders into null, and ObjectAdapter handles the braces
            // of a present orders object.
            1 -> _orders = ObjectAdapter(MeData.OrderConnection, false).nullable().fromJson(reader, customScalarAdapters)
            else -> return OrdersQuery.Data.CustomerMe(typename!!, _orders)
          }
        }

      }

      // Non-customer types keep only __typename. selectName skips every other key of the object,
      // and the loop stops at -1.
      while (reader.selectName(MeTypeNames.typeNames) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }

      // OtherMe is built from whatever typename holds, which may have been replaced inside the
      // loop above.
      return OrdersQuery.Data.OtherMe(typename)
    }

    /**
     * Writes fields only, because MeQueryAdapter3.toJson opens the braces. A CustomerMe writes
     * __typename and orders, an OtherMe writes __typename, and any other Me subtype writes no
     * fields at all.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrdersQuery.Data.Me,
    ) {
      if (value is OrdersQuery.Data.CustomerMe) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        writer.name("orders")
        // A null orders is written as JSON null through nullable(), and a present one is wrapped
        // in braces by ObjectAdapter, mirroring the read in fromJson.
        ObjectAdapter(MeData.OrderConnection, false).nullable().toJson(writer, customScalarAdapters, value.orders)
      } else if (value is OrdersQuery.Data.OtherMe) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      }
    }
  }

  /**
   * Name list used only by the fallback branch of MeDataAdapter.fromJson, where index 0 is read as
   * __typename.
   */
  public object MeTypeNames {
    public val typeNames: List<String> = com.facebook.internal.security.b.M("__typename")
  }

  /**
   * Field names for the customer branch of MeDataAdapter.fromJson.
   */
  public object MeData {
    /**
     * Branch 0 of the customer loop reads __typename and branch 1 reads orders. The entries here
     * and those branch numbers must change together.
     */
    public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
      "__typename",
      "orders",
    ))

    /**
     * Adapter for the orders connection, which holds a required items array of orders and a
     * required pagination object.
     */
    public object OrderConnection : Adapter<Orders> {
      // fromJson treats index 0 as the items array and index 1 as the pagination object.
      public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
        "items",
        "pagination",
      ))

      // Both fields are required: the final return applies !! to each. A response without items or
      // without pagination throws NullPointerException, while an empty items array gives an empty
      // list.
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders {
        var _items: MutableList<Orders.Item>? = null
        var _pagination: Orders.Pagination? = null

        while (true) {
          when (reader.selectName(fieldNames)) {
            0 -> {
              // One ObjectAdapter is created per items array and reused for every element, so each
              // element is read as one opened and closed JSON object.
              val orderAdapter = ObjectAdapter(Order, false)
              // The array is consumed by hand: beginArray, then one Order per element until
              // hasNext is false, then endArray. A JSON null in place of the array is not accepted
              // by beginArray.
              reader.beginArray()
              // A fresh list is made each time the key appears, so a repeated items key keeps only
              // the last array.
              _items = ArrayList()
              while (reader.hasNext()) {
                _items.add(orderAdapter.fromJson(reader, customScalarAdapters))
              }
              reader.endArray()
            }
            // pagination is read without nullable(), so the key must hold an object. It is also
            // required by the final !!.
            1 -> _pagination = ObjectAdapter(PaginationAdapter, false).fromJson(reader, customScalarAdapters)
            else -> return Orders(
              _items!!,
              _pagination!!
            )
          }
        }
      }

      // Writes the items array and then the pagination object as fields of an object the caller
      // has opened. It pairs with fromJson, which accepts the keys in any order.
      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Orders,
      ) {
        writer.name("items")
        // The loop below walks the iterator returned by this call and writes one order for each
        // element.
        val itemIterator = androidx.appcompat.widget.j1.d(value.items, "value", writer)
        while (itemIterator.hasNext()) {
          val item = itemIterator.next()
          // Order.toJson writes only an order's fields, so each element's braces are opened and
          // closed here around it.
          writer.beginObject()
          // The cast gives Order.toJson the Orders.Item type it takes.
          Order.toJson(writer, customScalarAdapters, item as Orders.Item)
          writer.endObject()
        }
        // endArray must follow the last element and come before the pagination name is written, or
        // the writer's nesting would not match the JSON structure.
        writer.endArray()

        // pagination is never null in Orders, so there is no nullable wrapper. Its braces are
        // written here because PaginationAdapter writes fields only.
        writer.name("pagination")
        writer.beginObject()
        PaginationAdapter.toJson(writer, customScalarAdapters, value.pagination)
        writer.endObject()
      }

      // Adapter for a single order in items, with 22 fields. Twelve are forced non-null with !!
      // when the item is built, and ten are passed on as read, possibly null.
      public object Order : Adapter<Orders.Item> {
        /**
         * fromJson's when branches match positions 0 to 21. Branch 5 reads the order state enum,
         * branch 18 reads the delivery type and branch 21 reads the nullable boolean. Inserting or
         * moving a name here requires renumbering those branches.
         */
        public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
          "__typename",
          "id",
          "orderNumber",
          "invoiceNumber",
          "isCancelableByCustomer",
          "state",
          "additionalInformation",
          "deliveryAddress",
          "products",
          "customer",
          "createdOn",
          "promisedBy",
          "mainRiderContact",
          "postOrderStates",
          "storeInfo",
          "charges",
          "deliveryInstructions",
          "etaRange",
          "deliveryType",
          "callFunctionalityEnabled",
          "isGetirOrder",
          "canceledByCustomer",
        ))

        /**
         * Each when branch stores one field. The else branch is reached when selectName returns -1
         * at the end of the object, and it builds the item. Unknown keys are skipped by
         * selectName, and a key seen twice keeps its last value. A missing required key throws
         * NullPointerException at the final !!.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item {
          var _typename: String? = null
          var _itemId: String? = null
          var _orderNumber: String? = null
          var _invoiceNumber: String? = null
          var _isCancelableByCustomer: Boolean? = null
          var _state: OrderState? = null
          var _additionalInformation: String? = null
          var _deliveryAddress: Orders.Item.DeliveryAddress? = null
          var _products: MutableList<Orders.Item.Product>? = null
          var _customer: Orders.Item.Customer? = null
          var _createdOn: Instant? = null
          var _promisedBy: Instant? = null
          var _mainRiderContact: Orders.Item.MainRiderContact? = null
          var _postOrderStates: MutableList<Orders.Item.PostOrderState>? = null
          var _storeInfo: Orders.Item.StoreInfo? = null
          var _charges: Orders.Item.Charges? = null
          var _deliveryInstructions: Orders.Item.DeliveryInstructions? = null
          var _etaRange: Orders.Item.EtaRange? = null
          var _deliveryType: DeliveryType? = null
          var _callFunctionalityEnabled: Boolean? = null
          var _isGetirOrder: Boolean? = null
          var _canceledByCustomer: Boolean? = null

          // Keys may arrive in any order; the loop keeps reading until the object is exhausted,
          // and only then are required fields checked.
          while (true) {
            when (reader.selectName(fieldNames)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _itemId = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _orderNumber = StringAdapter.fromJson(reader, customScalarAdapters)
              // invoiceNumber accepts JSON null or absence, and in either case the item gets null.
              3 -> _invoiceNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // BooleanAdapter here has no nullable wrapper, so a JSON null is rejected; the value
              // is also required at the end.
              4 -> _isCancelableByCustomer = BooleanAdapter.fromJson(reader, customScalarAdapters)
              5 -> {
                // nextString()!! throws when the reader yields null, so a null state fails here
                // rather than at the final !!.
                val str = reader.nextString()!!
                // The string is compared with every OrderState rawValue. A value this client has
                // no entry for, such as a state added on the server, maps to UNKNOWN__ instead of
                // failing.
                _state = OrderState.values().find { it.rawValue == str } ?: OrderState.UNKNOWN__
              }
              // additionalInformation is optional, like invoiceNumber.
              6 -> _additionalInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // deliveryAddress is read without nullable(), so the key must hold an object, and
              // the final !! requires the key to be present.
              7 -> _deliveryAddress = ObjectAdapter(DeliveryAddressAdapter, false).fromJson(reader, customScalarAdapters)
              // products is read by hand like the items array in OrderConnection: a fresh list per
              // occurrence and one ProductAdapter object per element.
              8 -> {
                val productAdapter = ObjectAdapter(ProductAdapter, false)
                reader.beginArray()
                _products = ArrayList()
                while (reader.hasNext()) {
                  _products.add(productAdapter.fromJson(reader, customScalarAdapters))
                }
                reader.endArray()
              }
              // customer may be null or absent. A present value goes through CustomerAdapter
              // inside ObjectAdapter's braces.
              9 -> _customer = ObjectAdapter(CustomerAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              // createdOn is cast to Instant? and passed on even when null. The next branch reads
              // promisedBy through the DateTimeType adapter registered in customScalarAdapters,
              // without nullable(), and the final !! requires it, so promisedBy must be a present,
              // non-null date-time.
              10 -> _createdOn = androidx.compose.animation.l0.h(customScalarAdapters, DateTimeType.type, reader, customScalarAdapters) as Instant?
              11 -> _promisedBy = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).fromJson(reader, customScalarAdapters)
              // mainRiderContact may be null or absent.
              12 -> _mainRiderContact = ObjectAdapter(MainRiderContactAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              // Same hand-read array pattern as products. An empty array gives an empty list,
              // while a missing key fails at the final !!.
              13 -> {
                val postOrderStateAdapter = ObjectAdapter(PostOrderStateAdapter, false)
                reader.beginArray()
                _postOrderStates = ArrayList()
                while (reader.hasNext()) {
                  _postOrderStates.add(postOrderStateAdapter.fromJson(reader, customScalarAdapters))
                }
                reader.endArray()
              }
              // From here to etaRange, each object field is wrapped in nullable(), so null or
              // absent values become null in the item.
              14 -> _storeInfo = ObjectAdapter(StoreInfoAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              15 -> _charges = ObjectAdapter(ChargesAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              16 -> _deliveryInstructions = ObjectAdapter(DeliveryInstructionsAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              17 -> _etaRange = ObjectAdapter(EtaRangeAdapter, false).nullable().fromJson(reader, customScalarAdapters)
              18 -> {
                // As with state, a null string throws at nextString()!!.
                val str = reader.nextString()!!
                // Unlike state, the string is passed to DeliveryType.safeValueOf rather than
                // searched inline. The result is then required by the final !!.
                _deliveryType = DeliveryType.safeValueOf(str)
              }
              // callFunctionalityEnabled and the boolean after it are required. canceledByCustomer
              // at index 21 uses the nullable adapter and may be null.
              19 -> _callFunctionalityEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
              20 -> _isGetirOrder = BooleanAdapter.fromJson(reader, customScalarAdapters)
              21 -> _canceledByCustomer = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> return Orders.Item(
                _typename!!,
                _itemId!!,
                _orderNumber!!,
                _invoiceNumber,
                _isCancelableByCustomer!!,
                _state!!,
                _additionalInformation,
                _deliveryAddress!!,
                _products!!,
                _customer,
                _createdOn,
                _promisedBy!!,
                _mainRiderContact,
                _postOrderStates!!,
                _storeInfo,
                _charges,
                _deliveryInstructions,
                _etaRange,
                _deliveryType!!,
                _callFunctionalityEnabled!!,
                _isGetirOrder!!,
                _canceledByCustomer
              )
            }
          }
        }

        /**
         * Writes the order's fields as name and value pairs in fieldNames order, without braces,
         * which OrderConnection.toJson supplies around each item. Several names, such as state
         * after isCancelableByCustomer, have no writer.name call in this method and appear only as
         * the last argument of the preceding helper call.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Orders.Item,
        ) {
          // __typename is written first, matching the first name in fieldNames.
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)

          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.itemId)

          writer.name("orderNumber")
          StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)

          writer.name("invoiceNumber")
          // A null invoiceNumber is written as JSON null, so the key is always present in the
          // output.
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.invoiceNumber)

          writer.name("isCancelableByCustomer")
          androidx.compose.ui.node.x.b(value.isCancelableByCustomer, BooleanAdapter, writer, customScalarAdapters, "state")
          // state is written as its rawValue string, the form fromJson matched with nextString.
          // The server's original string is not kept, so an UNKNOWN__ state writes UNKNOWN__'s own
          // rawValue.
          writer.value(value.state.rawValue)

          writer.name("additionalInformation")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)

          writer.name("deliveryAddress")
          // deliveryAddress is never null in the item, so its braces are written directly around
          // DeliveryAddressAdapter's fields.
          writer.beginObject()
          DeliveryAddressAdapter.toJson(writer, customScalarAdapters, value.deliveryAddress)
          writer.endObject()

          writer.name("products")
          // products are written with the same iterator-and-braces loop used for items in
          // OrderConnection.toJson.
          val productIterator = androidx.appcompat.widget.j1.d(value.products, "value", writer)
          while (productIterator.hasNext()) {
            val product = productIterator.next()
            writer.beginObject()
            // The cast gives ProductAdapter.toJson its Orders.Item.Product parameter type.
            ProductAdapter.toJson(writer, customScalarAdapters, product as Orders.Item.Product)
            writer.endObject()
          }
          // endArray closes the products array before the customer key.
          writer.endArray()

          writer.name("customer")
          // A null customer is written as JSON null, and a present one is wrapped in braces by
          // ObjectAdapter.
          ObjectAdapter(CustomerAdapter, false).nullable().toJson(writer, customScalarAdapters, value.customer)

          writer.name("createdOn")
          // createdOn uses the DateTimeType adapter wrapped in nullable(), so a null writes JSON
          // null. promisedBy below uses the same adapter unwrapped because it is never null in the
          // item.
          customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer, customScalarAdapters, value.createdOn)

          writer.name("promisedBy")
          customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).toJson(writer, customScalarAdapters, value.promisedBy)

          writer.name("mainRiderContact")
          ObjectAdapter(MainRiderContactAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainRiderContact)

          writer.name("postOrderStates")
          // postOrderStates use the same loop shape as products. Each entry's braces are opened
          // here because PostOrderStateAdapter writes fields only.
          val postOrderStateIterator = androidx.appcompat.widget.j1.d(value.postOrderStates, "value", writer)
          while (postOrderStateIterator.hasNext()) {
            val postOrderState = postOrderStateIterator.next()
            writer.beginObject()
            PostOrderStateAdapter.toJson(writer, customScalarAdapters, postOrderState as Orders.Item.PostOrderState)
            writer.endObject()
          }
          writer.endArray()

          writer.name("storeInfo")
          // These four optional objects use ObjectAdapter with nullable(), mirroring fromJson, so
          // null values appear as JSON null rather than being left out.
          ObjectAdapter(StoreInfoAdapter, false).nullable().toJson(writer, customScalarAdapters, value.storeInfo)

          writer.name("charges")
          ObjectAdapter(ChargesAdapter, false).nullable().toJson(writer, customScalarAdapters, value.charges)

          writer.name("deliveryInstructions")
          ObjectAdapter(DeliveryInstructionsAdapter, false).nullable().toJson(writer, customScalarAdapters, value.deliveryInstructions)

          writer.name("etaRange")
          ObjectAdapter(EtaRangeAdapter, false).nullable().toJson(writer, customScalarAdapters, value.etaRange)

          writer.name("deliveryType")
          // deliveryType is written as its rawValue string, matching the nextString read in
          // fromJson.
          writer.value(value.deliveryType.rawValue)

          writer.name("callFunctionalityEnabled")
          androidx.compose.ui.node.x.b(value.callFunctionalityEnabled, BooleanAdapter, writer, customScalarAdapters, "isGetirOrder")

          androidx.compose.ui.node.x.b(value.isGetirOrder, BooleanAdapter, writer, customScalarAdapters, "canceledByCustomer")

          // canceledByCustomer is the only nullable boolean in the item, so a null value is
          // written as JSON null.
          NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canceledByCustomer)
        }

        /**
         * Reads an order's delivery address. __typename and street are required, location is an
         * optional nested object, and postalCode, city and additionalInformation are optional
         * strings.
         */
        public object DeliveryAddressAdapter : Adapter<Orders.Item.DeliveryAddress> {
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "__typename",
            "street",
            "location",
            "postalCode",
            "city",
            "additionalInformation",
          ))

          /**
           * The else branch builds the address once selectName reaches the object's end. Only
           * _typename and _street get !!, so a response holding just those two keys still yields
           * an address with four nulls.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.DeliveryAddress {
            var _typename: String? = null
            var _street: String? = null
            var _location: Orders.Item.DeliveryAddress.Location? = null
            var _postalCode: String? = null
            var _city: String? = null
            var _additionalInformation: String? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _street = StringAdapter.fromJson(reader, customScalarAdapters)
                // location may be null, and a present object goes through LocationAdapter inside
                // ObjectAdapter's braces.
                2 -> _location = ObjectAdapter(LocationAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                3 -> _postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _additionalInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Orders.Item.DeliveryAddress(
                  _typename!!,
                  _street!!,
                  _location,
                  _postalCode,
                  _city,
                  _additionalInformation
                )
              }
            }
          }

          /**
           * Writes all six keys, with null optional values as JSON null, inside braces opened by
           * Order.toJson.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.DeliveryAddress,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            writer.name("street")
            StringAdapter.toJson(writer, customScalarAdapters, value.street)

            writer.name("location")
            // A null location is written as JSON null, and a present one gets its braces from
            // ObjectAdapter.
            ObjectAdapter(LocationAdapter, false).nullable().toJson(writer, customScalarAdapters, value.location)

            writer.name("postalCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

            writer.name("city")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

            writer.name("additionalInformation")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)
          }

          /**
           * Coordinates of the delivery address, given as two required doubles.
           */
          public object LocationAdapter : Adapter<Orders.Item.DeliveryAddress.Location> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "latitude",
              "longitude",
            ))

            /**
             * Both values go through DoubleAdapter and are required by !!. For example, an object
             * with only latitude 52.5 throws at _longitude!!.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.DeliveryAddress.Location {
              var _latitude: Double? = null
              var _longitude: Double? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.DeliveryAddress.Location(
                    _latitude!!,
                    _longitude!!
                  )
                }
              }
            }

            /**
             * latitude has its own writer.name call here. The longitude name appears only as the
             * last argument of the helper call, after which the longitude value is written.
             */
            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.DeliveryAddress.Location,
            ) {
              writer.name("latitude")
              androidx.appcompat.view.f.b(value.latitude, DoubleAdapter, writer, customScalarAdapters, "longitude")
              DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            }
          }
        }

        /**
         * Reads one product of an order. typename, id, image, name and quantity are required, and
         * totalPrice and depositAmount are optional money objects.
         */
        public object ProductAdapter : Adapter<Orders.Item.Product> {
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "__typename",
            "id",
            "image",
            "name",
            "quantity",
            "totalPrice",
            "depositAmount",
          ))

          /**
           * The locals are declared in a different order from fieldNames, which has no effect.
           * Each when branch names its variable, and the constructor call fixes the argument
           * order.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Product {
            var _quantity: Int? = null
            var _typename: String? = null
            var _id: String? = null
            var _image: Any? = null
            var _name: String? = null
            var _totalPrice: Orders.Item.Product.TotalPrice? = null
            var _depositAmount: Orders.Item.Product.DepositAmount? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                // image is read with AnyAdapter, so its type is Any and its shape is not checked
                // here. The key is still required by the final !!.
                2 -> _image = AnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                // quantity uses the built-in IntAdapter without a nullable wrapper and is
                // required.
                4 -> _quantity = IntAdapter.fromJson(reader, customScalarAdapters)
                // totalPrice and depositAmount are each nullable money objects.
                5 -> _totalPrice = ObjectAdapter(TotalPriceAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                6 -> _depositAmount = ObjectAdapter(DepositAmountAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> return Orders.Item.Product(
                  _typename!!,
                  _id!!,
                  _image!!,
                  _name!!,
                  _quantity!!,
                  _totalPrice,
                  _depositAmount
                )
              }
            }
          }

          /**
           * Writes the product's seven fields inside braces opened by the loop in Order.toJson.
           * The totalPrice name has no writer.name call here and appears only as the last argument
           * of the helper call after quantity.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.Product,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("image")
            AnyAdapter.toJson(writer, customScalarAdapters, value.image)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("quantity")
            androidx.compose.foundation.gestures.b1.c(value.quantity, IntAdapter, writer, customScalarAdapters, "totalPrice")
            ObjectAdapter(TotalPriceAdapter, false).nullable().toJson(writer, customScalarAdapters, value.totalPrice)

            writer.name("depositAmount")
            ObjectAdapter(DepositAmountAdapter, false).nullable().toJson(writer, customScalarAdapters, value.depositAmount)
          }

          /**
           * Reads a money object with six fields: typename, currencyCode as Any, precision, value
           * as a LongType custom scalar, unsafeValue as a double, and formatted. The same layout
           * recurs in eleven more adapters in this document, each bound to its own target class,
           * so a change to the money fields has to be repeated in all twelve.
           */
          public object TotalPriceAdapter : Adapter<Orders.Item.Product.TotalPrice> {
            /**
             * Position 3 is read with the adapter that customScalarAdapters holds for LongType,
             * not a built-in adapter.
             */
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * Five of the six values are checked with !!. The fourth constructor argument is
             * instead computed by the call on _value and _unsafeValue, which Kotlin evaluates
             * before the later _unsafeValue!!.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Product.TotalPrice {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  // currencyCode is read with AnyAdapter, so no currency format is checked here.
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  // The LongType adapter is fetched from customScalarAdapters on each read.
                  // fromJson and toJson stay symmetric only if the same registration serves both.
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Product.TotalPrice(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            /**
             * Writes the six fields inside braces opened by ObjectAdapter in
             * ProductAdapter.toJson. The LongType adapter is fetched once into longAdapter and
             * passed with value.value to the next call. The value, unsafeValue and formatted names
             * appear only as last arguments of helper calls.
             */
            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Product.TotalPrice,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Same money layout as TotalPriceAdapter, bound to Orders.Item.Product.DepositAmount.
           * ProductAdapter reads it at index 6, where a null or missing depositAmount leaves the
           * product's field null.
           */
          public object DepositAmountAdapter : Adapter<Orders.Item.Product.DepositAmount> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * As in every money adapter, a missing typename, currencyCode, precision, unsafeValue
             * or formatted throws from !!.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Product.DepositAmount {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Product.DepositAmount(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            /**
             * Mirrors TotalPriceAdapter.toJson, using the same lookup of the LongType adapter for
             * value.
             */
            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Product.DepositAmount,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }
        }

        /**
         * Reads the customer attached to an order: a required typename, a required firstOrder flag
         * and a challenges list read through a helper built around ChallengeAdapter.
         */
        public object CustomerAdapter : Adapter<Orders.Item.Customer> {
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "__typename",
            "firstOrder",
            "challenges",
          ))

          /**
           * The constructor takes challenges before firstOrder, the reverse of their JSON order.
           * Only typename and firstOrder get !!, so challenges stays null when the key is missing.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Customer {
            var _typename: String? = null
            var _firstOrder: Boolean? = null
            var _challenges: List<Orders.Item.Customer.Challenge>? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _firstOrder = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The helper's result is cast to List<Orders.Item.Customer.Challenge>?, so
                // challenges may be null here.
                2 -> _challenges = androidx.compose.foundation.lazy.j0.c(ObjectAdapter(ChallengeAdapter, false), reader, customScalarAdapters) as List<Orders.Item.Customer.Challenge>?
                else -> return Orders.Item.Customer(
                  _typename!!,
                  _challenges,
                  _firstOrder!!
                )
              }
            }
          }

          /**
           * Writes typename and firstOrder, then challenges through the adapter wrapped around
           * ObjectAdapter(ChallengeAdapter, false). The challenges name appears only as the last
           * argument of the preceding helper call.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.Customer,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            writer.name("firstOrder")
            androidx.compose.ui.node.x.b(value.firstOrder, BooleanAdapter, writer, customScalarAdapters, "challenges")
            androidx.compose.ui.unit.b.g(ObjectAdapter(ChallengeAdapter, false)).toJson(writer, customScalarAdapters, value.challenges)
          }

          /**
           * Reads one challenge. typename, id, totalSteps and completedSteps are required, and
           * name is optional.
           */
          public object ChallengeAdapter : Adapter<Orders.Item.Customer.Challenge> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "id",
              "name",
              "totalSteps",
              "completedSteps",
            ))

            /**
             * Declaration order of the locals does not matter, because each when branch assigns a
             * named variable.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Customer.Challenge {
              var _totalSteps: Int? = null
              var _completedSteps: Int? = null
              var _typename: String? = null
              var _id: String? = null
              var _name: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _totalSteps = IntAdapter.fromJson(reader, customScalarAdapters)
                  4 -> _completedSteps = IntAdapter.fromJson(reader, customScalarAdapters)
                  else -> {
                    // These two statements throw when the key was missing and smart-cast the
                    // locals to String for the constructor. They run before the !! on the step
                    // counts, so a challenge missing both typename and totalSteps fails on
                    // typename.
                    _typename!!
                    _id!!
                    return Orders.Item.Customer.Challenge(
                      _totalSteps!!,
                      _completedSteps!!,
                      _typename,
                      _id,
                      _name
                    )
                  }
                }
              }
            }

            /**
             * typename and id go through NullableStringAdapter here, although fromJson required
             * them. The nullable adapter writes non-null strings the same way StringAdapter does.
             */
            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Customer.Challenge,
            ) {
              writer.name("__typename")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("id")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

              writer.name("name")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

              writer.name("totalSteps")
              // totalSteps has its writer.name call here, while the completedSteps name is the
              // last argument of the helper call before completedSteps is written.
              androidx.compose.foundation.gestures.b1.c(value.totalSteps, IntAdapter, writer, customScalarAdapters, "completedSteps")
              IntAdapter.toJson(writer, customScalarAdapters, value.completedSteps)
            }
          }
        }

        /**
         * Reads the main rider contact of an order. typename, fullName and phoneNumber are
         * required, while firstName and lastName may be null, so a contact can hold a full name
         * without its parts.
         */
        public object MainRiderContactAdapter : Adapter<Orders.Item.MainRiderContact> {
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "__typename",
            "firstName",
            "lastName",
            "fullName",
            "phoneNumber",
          ))

          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.MainRiderContact {
            var _typename: String? = null
            var _firstName: String? = null
            var _lastName: String? = null
            var _fullName: String? = null
            var _phoneNumber: Any? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _fullName = StringAdapter.fromJson(reader, customScalarAdapters)
                // phoneNumber is an Any read by AnyAdapter, so no number format is checked here. A
                // missing key fails at the final !!.
                4 -> _phoneNumber = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> return Orders.Item.MainRiderContact(
                  _typename!!,
                  _firstName,
                  _lastName,
                  _fullName!!,
                  _phoneNumber!!
                )
              }
            }
          }

          /**
           * Writes the five fields in fieldNames order, and phoneNumber goes back out through
           * AnyAdapter.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.MainRiderContact,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

            writer.name("fullName")
            StringAdapter.toJson(writer, customScalarAdapters, value.fullName)

            writer.name("phoneNumber")
            AnyAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
          }
        }

        /**
         * Reads one entry of an order's postOrderStates: a required typename, a required
         * orderState, and optional startedOn and completedOn date-times.
         */
        public object PostOrderStateAdapter : Adapter<Orders.Item.PostOrderState> {
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "__typename",
            "startedOn",
            "completedOn",
            "orderState",
          ))

          /**
           * Only _typename and _orderState get !! in the else branch, so an entry may lack both
           * date-times.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.PostOrderState {
            var _typename: String? = null
            var _orderState: PostOrderStateEnum? = null
            var _startedOn: Instant? = null
            var _completedOn: Instant? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // startedOn here and completedOn on the next line are each cast to Instant?. An
                // entry whose completedOn key is absent or null keeps completedOn null.
                1 -> _startedOn = androidx.compose.animation.l0.h(customScalarAdapters, DateTimeType.type, reader, customScalarAdapters) as Instant?
                2 -> _completedOn = androidx.compose.animation.l0.h(customScalarAdapters, DateTimeType.type, reader, customScalarAdapters) as Instant?
                3 -> {
                  // Unknown strings fall back to PostOrderStateEnum.UNKNOWN__, the same matching
                  // used for the order's state, and nextString()!! fails on a null.
                  val str = reader.nextString()!!
                  _orderState = PostOrderStateEnum.values().find { it.rawValue == str } ?: PostOrderStateEnum.UNKNOWN__
                }
                else -> return Orders.Item.PostOrderState(
                  _typename!!,
                  _startedOn,
                  _completedOn,
                  _orderState!!
                )
              }
            }
          }

          /**
           * The date-times use the nullable DateTimeType adapter, so missing ones write JSON null.
           * orderState is written as its rawValue string.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.PostOrderState,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            writer.name("startedOn")
            customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer, customScalarAdapters, value.startedOn)

            writer.name("completedOn")
            customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer, customScalarAdapters, value.completedOn)

            writer.name("orderState")
            writer.value(value.orderState.rawValue)
          }
        }

        /**
         * Reads an order's store info: an address object and a name, both required. fieldNames has
         * no __typename, so selectName skips that key if the response includes it.
         */
        public object StoreInfoAdapter : Adapter<Orders.Item.StoreInfo> {
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "address",
            "name",
          ))

          /**
           * If the address key is absent, _address!! throws when the object ends.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.StoreInfo {
            var _address: Orders.Item.StoreInfo.Address? = null
            var _name: String? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                // address is read without nullable(), so a JSON null for it fails inside
                // ObjectAdapter.
                0 -> _address = ObjectAdapter(AddressAdapter, false).fromJson(reader, customScalarAdapters)
                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Orders.Item.StoreInfo(
                  _address!!,
                  _name!!
                )
              }
            }
          }

          /**
           * The address braces are written here because AddressAdapter writes fields only, and
           * name follows as a plain string.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.StoreInfo,
          ) {
            writer.name("address")
            writer.beginObject()
            AddressAdapter.toJson(writer, customScalarAdapters, value.address)
            writer.endObject()

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
          }

          /**
           * Reads the store's city and country, both nullable, so any object, even an empty one,
           * yields an Address. toJson always writes both keys back, with null values as JSON null.
           */
          public object AddressAdapter : Adapter<Orders.Item.StoreInfo.Address> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "city",
              "country",
            ))

            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.StoreInfo.Address {
              var _city: String? = null
              var _country: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.StoreInfo.Address(
                    _city,
                    _country
                  )
                }
              }
            }

            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.StoreInfo.Address,
            ) {
              writer.name("city")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

              writer.name("country")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
            }
          }
        }

        /**
         * Reads an order's charge breakdown of ten optional parts. Every part is an object wrapped
         * in nullable(), so the constructor never fails for a missing part, and an empty object
         * gives ten nulls.
         */
        public object ChargesAdapter : Adapter<Orders.Item.Charges> {
          /**
           * Branch numbers in fromJson pair with these names by position: 0 fills _subtotal, 1
           * fills _discount and 9 fills _amountPaid.
           */
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "subtotal",
            "discount",
            "deliveryCharge",
            "salesTax",
            "surcharge",
            "bagFee",
            "totalDepositAmount",
            "tips",
            "walletAmount",
            "amountPaid",
          ))

          /**
           * No !! appears in the return, so the result depends only on which keys were present.
           * DiscountAdapter at 1 is the only part whose shape differs from the money layout.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges {
            var _subtotal: Orders.Item.Charges.Subtotal? = null
            var _discount: Orders.Item.Charges.Discount? = null
            var _deliveryCharge: Orders.Item.Charges.DeliveryCharge? = null
            var _salesTax: Orders.Item.Charges.SalesTax? = null
            var _surcharge: Orders.Item.Charges.Surcharge? = null
            var _bagFee: Orders.Item.Charges.BagFee? = null
            var _totalDepositAmount: Orders.Item.Charges.TotalDepositAmount? = null
            var _tips: Orders.Item.Charges.Tips? = null
            var _walletAmount: Orders.Item.Charges.WalletAmount? = null
            var _amountPaid: Orders.Item.Charges.AmountPaid? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                0 -> _subtotal = ObjectAdapter(SubtotalAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                1 -> _discount = ObjectAdapter(DiscountAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                2 -> _deliveryCharge = ObjectAdapter(DeliveryChargeAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                3 -> _salesTax = ObjectAdapter(SalesTaxAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                4 -> _surcharge = ObjectAdapter(SurchargeAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                5 -> _bagFee = ObjectAdapter(BagFeeAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                6 -> _totalDepositAmount = ObjectAdapter(TotalDepositAmountAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                7 -> _tips = ObjectAdapter(TipsAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                8 -> _walletAmount = ObjectAdapter(WalletAmountAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                9 -> _amountPaid = ObjectAdapter(AmountPaidAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> return Orders.Item.Charges(
                  _subtotal,
                  _discount,
                  _deliveryCharge,
                  _salesTax,
                  _surcharge,
                  _bagFee,
                  _totalDepositAmount,
                  _tips,
                  _walletAmount,
                  _amountPaid
                )
              }
            }
          }

          /**
           * Writes all ten keys even when their values are null, so a round trip turns absent
           * parts into explicit JSON nulls.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.Charges,
          ) {
            writer.name("subtotal")
            ObjectAdapter(SubtotalAdapter, false).nullable().toJson(writer, customScalarAdapters, value.subtotal)

            writer.name("discount")
            ObjectAdapter(DiscountAdapter, false).nullable().toJson(writer, customScalarAdapters, value.discount)

            writer.name("deliveryCharge")
            ObjectAdapter(DeliveryChargeAdapter, false).nullable().toJson(writer, customScalarAdapters, value.deliveryCharge)

            writer.name("salesTax")
            ObjectAdapter(SalesTaxAdapter, false).nullable().toJson(writer, customScalarAdapters, value.salesTax)

            writer.name("surcharge")
            ObjectAdapter(SurchargeAdapter, false).nullable().toJson(writer, customScalarAdapters, value.surcharge)

            writer.name("bagFee")
            ObjectAdapter(BagFeeAdapter, false).nullable().toJson(writer, customScalarAdapters, value.bagFee)

            writer.name("totalDepositAmount")
            ObjectAdapter(TotalDepositAmountAdapter, false).nullable().toJson(writer, customScalarAdapters, value.totalDepositAmount)

            writer.name("tips")
            ObjectAdapter(TipsAdapter, false).nullable().toJson(writer, customScalarAdapters, value.tips)

            writer.name("walletAmount")
            ObjectAdapter(WalletAmountAdapter, false).nullable().toJson(writer, customScalarAdapters, value.walletAmount)

            writer.name("amountPaid")
            ObjectAdapter(AmountPaidAdapter, false).nullable().toJson(writer, customScalarAdapters, value.amountPaid)
          }

          /**
           * Money layout shared with TotalPriceAdapter, for the subtotal read at index 0 of
           * ChargesAdapter.
           */
          public object SubtotalAdapter : Adapter<Orders.Item.Charges.Subtotal> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * Its required fields fail from !! exactly as in the other money adapters. Only the
             * constructed class, Orders.Item.Charges.Subtotal, differs.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.Subtotal {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.Subtotal(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            /**
             * Writes into braces opened by ObjectAdapter in ChargesAdapter.toJson, or writes
             * nothing there when subtotal is null, because nullable() emits JSON null instead.
             */
            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.Subtotal,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Unlike the other charge parts, a discount is an optional amount object plus an
           * optional code string. Both may be null, so any object parses.
           */
          public object DiscountAdapter : Adapter<Orders.Item.Charges.Discount> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "amount",
              "code",
            ))

            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.Discount {
              var _amount: Orders.Item.Charges.Discount.Amount? = null
              var _code: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  // amount uses the nested AmountAdapter, and a null or missing amount leaves the
                  // discount's amount null.
                  0 -> _amount = ObjectAdapter(AmountAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                  1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.Discount(
                    _amount,
                    _code
                  )
                }
              }
            }

            /**
             * Both keys are always written, with nulls as JSON null, mirroring the two nullable
             * reads.
             */
            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.Discount,
            ) {
              writer.name("amount")
              ObjectAdapter(AmountAdapter, false).nullable().toJson(writer, customScalarAdapters, value.amount)

              writer.name("code")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            }

            /**
             * Money layout nested one level deeper, as the discount's amount. It produces
             * Orders.Item.Charges.Discount.Amount.
             */
            public object AmountAdapter : Adapter<Orders.Item.Charges.Discount.Amount> {
              public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
                "__typename",
                "currencyCode",
                "precision",
                "value",
                "unsafeValue",
                "formatted",
              ))

              /**
               * Any missing required money field here fails the whole discount, and with it the
               * charges and the order being read.
               */
              public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.Discount.Amount {
                var _precision: Int? = null
                var _value: Long? = null
                var _typename: String? = null
                var _unsafeValue: Double? = null
                var _currencyCode: Any? = null
                var _formatted: String? = null

                while (true) {
                  when (reader.selectName(fieldNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                    4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return Orders.Item.Charges.Discount.Amount(
                      _typename!!,
                      _currencyCode!!,
                      _precision!!,
                      androidx.compose.animation.w1.i(_value, _unsafeValue),
                      _unsafeValue!!,
                      _formatted!!
                    )
                  }
                }
              }

              public override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Orders.Item.Charges.Discount.Amount,
              ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.typename)

                writer.name("currencyCode")
                AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

                writer.name("precision")
                androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
                val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
                androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
                StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
              }
            }
          }

          /**
           * Money layout for the delivery charge read at index 2 of ChargesAdapter.
           */
          public object DeliveryChargeAdapter : Adapter<Orders.Item.Charges.DeliveryCharge> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * The same six branches as the other money adapters. The else branch builds
             * Orders.Item.Charges.DeliveryCharge.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.DeliveryCharge {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.DeliveryCharge(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.DeliveryCharge,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Money layout for the sales tax read at index 3 of ChargesAdapter.
           */
          public object SalesTaxAdapter : Adapter<Orders.Item.Charges.SalesTax> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.SalesTax {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.SalesTax(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            /**
             * Writes fields in the same order and with the same helper calls as
             * TotalPriceAdapter.toJson.
             */
            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.SalesTax,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Money layout for the surcharge read at index 4 of ChargesAdapter.
           */
          public object SurchargeAdapter : Adapter<Orders.Item.Charges.Surcharge> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * A surcharge object that is present must carry all money fields the constructor
             * requires, even though the surcharge itself is optional.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.Surcharge {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.Surcharge(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.Surcharge,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Money layout for the bag fee read at index 5 of ChargesAdapter.
           */
          public object BagFeeAdapter : Adapter<Orders.Item.Charges.BagFee> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * Follows the money reading pattern. A JSON null bag fee never reaches this method,
             * because nullable() in ChargesAdapter returns null first.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.BagFee {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.BagFee(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.BagFee,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Money layout for the total deposit read at index 6 of ChargesAdapter. It is separate
           * from the per-product DepositAmountAdapter, although the fields are the same.
           */
          public object TotalDepositAmountAdapter : Adapter<Orders.Item.Charges.TotalDepositAmount> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * Reads the same six keys as DepositAmountAdapter but builds
             * Orders.Item.Charges.TotalDepositAmount.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.TotalDepositAmount {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.TotalDepositAmount(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.TotalDepositAmount,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Money layout for the tips read at index 7 of ChargesAdapter.
           */
          public object TipsAdapter : Adapter<Orders.Item.Charges.Tips> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * As elsewhere, the value key uses the LongType adapter from customScalarAdapters,
             * while unsafeValue uses the built-in DoubleAdapter.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.Tips {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.Tips(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.Tips,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Money layout for the wallet amount read at index 8 of ChargesAdapter.
           */
          public object WalletAmountAdapter : Adapter<Orders.Item.Charges.WalletAmount> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * Follows the money reading pattern and builds Orders.Item.Charges.WalletAmount.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.WalletAmount {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.WalletAmount(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.WalletAmount,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }

          /**
           * Money layout for the amount paid, the last charge part, read at index 9 of
           * ChargesAdapter.
           */
          public object AmountPaidAdapter : Adapter<Orders.Item.Charges.AmountPaid> {
            public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
              "__typename",
              "currencyCode",
              "precision",
              "value",
              "unsafeValue",
              "formatted",
            ))

            /**
             * Follows the money reading pattern and builds Orders.Item.Charges.AmountPaid.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.Charges.AmountPaid {
              var _precision: Int? = null
              var _value: Long? = null
              var _typename: String? = null
              var _unsafeValue: Double? = null
              var _currencyCode: Any? = null
              var _formatted: String? = null

              while (true) {
                when (reader.selectName(fieldNames)) {
                  0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                  3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                  4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                  5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> return Orders.Item.Charges.AmountPaid(
                    _typename!!,
                    _currencyCode!!,
                    _precision!!,
                    androidx.compose.animation.w1.i(_value, _unsafeValue),
                    _unsafeValue!!,
                    _formatted!!
                  )
                }
              }
            }

            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: Orders.Item.Charges.AmountPaid,
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.typename)

              writer.name("currencyCode")
              AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

              writer.name("precision")
              androidx.compose.foundation.gestures.b1.c(value.precision, IntAdapter, writer, customScalarAdapters, "value")
              val longAdapter = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
              androidx.compose.foundation.r.g(value.value, longAdapter, writer, customScalarAdapters, "unsafeValue")
              androidx.appcompat.view.f.b(value.unsafeValue, DoubleAdapter, writer, customScalarAdapters, "formatted")
              StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
          }
        }

        /**
         * Reads the delivery instruction flags callWhenArrive, dontRingBell and leaveAtDoor, plus
         * an optional note.
         */
        public object DeliveryInstructionsAdapter : Adapter<Orders.Item.DeliveryInstructions> {
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "callWhenArrive",
            "dontRingBell",
            "leaveAtDoor",
            "note",
          ))

          /**
           * The constructor takes note first, then callWhenArrive. Its third argument comes from a
           * call on _dontRingBell and _leaveAtDoor, and _leaveAtDoor!! is checked last.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.DeliveryInstructions {
            var _callWhenArrive: Boolean? = null
            var _dontRingBell: Boolean? = null
            var _leaveAtDoor: Boolean? = null
            var _note: String? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                0 -> _callWhenArrive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> _dontRingBell = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> _leaveAtDoor = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> _note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                  // Throws when callWhenArrive was missing, and smart-casts the local to Boolean
                  // for the constructor argument below.
                  _callWhenArrive!!
                  return Orders.Item.DeliveryInstructions(
                    _note,
                    _callWhenArrive,
                    com.adyen.checkout.card.m.e(_dontRingBell, _leaveAtDoor),
                    _leaveAtDoor!!
                  )
                }
              }
            }
          }

          /**
           * Only callWhenArrive has its own writer.name call. The dontRingBell, leaveAtDoor and
           * note names appear as last arguments of the helper calls, and note is written last with
           * NullableStringAdapter, so null becomes JSON null.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.DeliveryInstructions,
          ) {
            writer.name("callWhenArrive")
            androidx.compose.ui.node.x.b(value.callWhenArrive, BooleanAdapter, writer, customScalarAdapters, "dontRingBell")
            androidx.compose.ui.node.x.b(value.dontRingBell, BooleanAdapter, writer, customScalarAdapters, "leaveAtDoor")
            androidx.compose.ui.node.x.b(value.leaveAtDoor, BooleanAdapter, writer, customScalarAdapters, "note")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
          }
        }

        /**
         * Reads the estimated arrival window as two optional date-times. For example, an object
         * with only from gives an EtaRange whose to is null.
         */
        public object EtaRangeAdapter : Adapter<Orders.Item.EtaRange> {
          public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
            "from",
            "to",
          ))

          /**
           * There is no !! in the return, so even an empty object produces EtaRange(null, null).
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Item.EtaRange {
            var _from: Instant? = null
            var _to: Instant? = null

            while (true) {
              when (reader.selectName(fieldNames)) {
                // from here and to on the next line each go through the same DateTimeType read and
                // are cast to Instant?.
                0 -> _from = androidx.compose.animation.l0.h(customScalarAdapters, DateTimeType.type, reader, customScalarAdapters) as Instant?
                1 -> _to = androidx.compose.animation.l0.h(customScalarAdapters, DateTimeType.type, reader, customScalarAdapters) as Instant?
                else -> return Orders.Item.EtaRange(
                  _from,
                  _to
                )
              }
            }
          }

          /**
           * Both ends use the nullable DateTimeType adapter, so a missing end is written as JSON
           * null.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Orders.Item.EtaRange,
          ) {
            writer.name("from")
            customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer, customScalarAdapters, value.from)

            writer.name("to")
            customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer, customScalarAdapters, value.to)
          }
        }
      }

      // Reads the pagination counters totalItems, size and page. Each is a NonNegativeInt custom
      // scalar turned into Int by the adapter registered in customScalarAdapters.
      public object PaginationAdapter : Adapter<Orders.Pagination> {
        public val fieldNames: List<String> = com.facebook.internal.security.b.N(arrayOf(
          "totalItems",
          "size",
          "page",
        ))

        /**
         * All three counters are required by !!. The adapter is looked up again for each field
         * read, so the result depends only on what customScalarAdapters holds for NonNegativeInt.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders.Pagination {
          var _totalItems: Int? = null
          var _size: Int? = null
          var _page: Int? = null

          while (true) {
            when (reader.selectName(fieldNames)) {
              // Branch 0 fills totalItems, 1 fills size and 2 fills page, following the order of
              // fieldNames.
              0 -> _totalItems = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
              1 -> _size = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
              2 -> _page = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
              else -> return Orders.Pagination(
                _totalItems!!,
                _size!!,
                _page!!
              )
            }
          }
        }

        /**
         * Writes the three counters inside braces opened by OrderConnection.toJson.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Orders.Pagination,
        ) {
          writer.name("totalItems")
          // The type and its adapter are fetched once. Each following call takes a value, an
          // adapter and the next field's name, and the object returned by the second call writes
          // page.
          val nonNegativeIntType = NonNegativeInt.type
          val totalItemsAdapter = customScalarAdapters.responseAdapterFor<Int>(nonNegativeIntType)
          val sizeAdapter = androidx.activity.result.d.d(value.totalItems, totalItemsAdapter, writer, customScalarAdapters, "size", nonNegativeIntType)
          androidx.activity.result.d.d(value.size, sizeAdapter, writer, customScalarAdapters, "page", nonNegativeIntType).toJson(writer, customScalarAdapters, value.page)
        }
      }
    }
  }
}
