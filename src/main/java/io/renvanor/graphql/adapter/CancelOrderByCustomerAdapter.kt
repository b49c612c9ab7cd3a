/*
 * Converts the response of the cancel-order mutation between JSON and its typed Kotlin data
 * classes, in both directions. The root adapter handles the single cancelOrderByCustomer key and
 * passes the order object to OrderDataAdapter, which in turn passes each nested object or list to
 * its own nested adapter object. Every fromJson works the same way: it keeps one nullable local
 * per key, loops while reader.selectName returns an index with a matching when branch, then builds
 * the result and forces required values with !!. Every toJson writes all keys in the fixed
 * RESPONSE_NAMES order, writing JSON null for absent optional values. The adapters hold no mutable
 * state. The only shared data is each RESPONSE_NAMES list, and the position of each name in that
 * list must stay aligned with the branch numbers of its fromJson.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import io.renvanor.graphql.CancelOrderByCustomerMutation
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.PostOrderStateEnum
import java.time.Instant

/**
 * Root adapter for the mutation result. Neither of its methods calls beginObject or endObject, so
 * the caller must open and close the enclosing JSON object around what it reads or writes.
 */
object CancelOrderByCustomerAdapter : Adapter<CancelOrderByCustomerMutation.Data> {
  /**
   * Index 0 is the only position fromJson handles. Adding or reordering names here changes which
   * when branch a key reaches.
   */
  val RESPONSE_NAMES = listOf("cancelOrderByCustomer")
  /**
   * Writes one key and hands the order to OrderDataAdapter. The ObjectAdapter wrapper adds the
   * braces, so OrderDataAdapter itself only emits field names and values.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CancelOrderByCustomerMutation.Data,
  ) {
    writer.name("cancelOrderByCustomer")
    // The false argument turns off ObjectAdapter's buffering, so the nested fields stream straight
    // through to OrderDataAdapter without being collected first.
    ObjectAdapter(OrderDataAdapter, false).toJson(writer, customScalarAdapters, value.cancelOrderByCustomer)
  }

  /**
   * Reads root keys until selectName returns an index with no matching branch. The order object is
   * required, so a response that lacks the key, or carries it as null, fails at the final !! with
   * a NullPointerException instead of returning partial data.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CancelOrderByCustomerMutation.Data {
    // Starts as null so a missing key can be detected after the loop. If the key appears twice,
    // the later object overwrites the earlier one.
    var _cancelOrderByCustomer: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer? =
        null
    // The loop does not depend on key order, because each key is dispatched by its index in
    // RESPONSE_NAMES rather than by its position in the stream.
    while(true) {
      // Any index other than 0 reaches else and ends the loop. This is how the end of the object
      // is reached.
      when (reader.selectName(RESPONSE_NAMES)) {
        // Non-buffered ObjectAdapter consumes the braces of the nested object, so
        // OrderDataAdapter.fromJson starts reading directly at the first field name.
        0 -> _cancelOrderByCustomer =
                ObjectAdapter(OrderDataAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This is where a missing order surfaces. Nothing after the loop checks for extra or
    // unexpected keys.
    return CancelOrderByCustomerMutation.Data(
      cancelOrderByCustomer = _cancelOrderByCustomer!!
    )
  }

  /**
   * Order data
   */
  object OrderDataAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer> {
    /**
     * There are 22 names, at indices 0 to 21, and each one is the case number of the when in
     * fromJson. For example, "state" sits at 5 and goes to the enum lookup, while "deliveryType"
     * sits at 18 and goes to safeValueOf. Inserting a name in the middle would shift every later
     * branch.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "orderNumber",
        "invoiceNumber", "isCancelableByCustomer", "state", "additionalInformation",
        "deliveryAddress", "products", "customer", "createdOn", "promisedBy", "mainRiderContact",
        "postOrderStates", "storeInfo", "charges", "deliveryInstructions", "etaRange",
        "deliveryType", "callFunctionalityEnabled", "isGetirOrder", "canceledByCustomer")

    /**
     * Writes all 22 keys in the same order as RESPONSE_NAMES. Optional values go through nullable
     * adapters, which write JSON null, so the output always carries every key even when it has no
     * value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer,
    ) {
      // __typename is written first and read with a non-null adapter, so every written order
      // carries it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("orderNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)

      writer.name("invoiceNumber")
      // invoiceNumber may be null, and NullableStringAdapter writes that as JSON null instead of
      // leaving out the key.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.invoiceNumber)

      writer.name("isCancelableByCustomer")
      // BooleanAdapter takes a non-null value; the nullable flag canceledByCustomer at the end
      // uses NullableBooleanAdapter instead.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancelableByCustomer)

      writer.name("state")
      // Enums bypass any adapter and are written as their raw string. When branch 5 has mapped an
      // unknown string to UNKNOWN__, the original text is not kept, so writing back emits
      // UNKNOWN__'s own rawValue.
      value.state.rawValue.let { writer.value(it) }

      writer.name("additionalInformation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)

      writer.name("deliveryAddress")
      // The address has no nullable() wrapper, which matches the !! applied to deliveryAddress
      // when reading.
      ObjectAdapter(DeliveryAddressAdapter, false).toJson(writer, customScalarAdapters,
          value.deliveryAddress)

      writer.name("products")
      // The list is framed by hand here, whereas fromJson uses ObjectAdapter for each element.
      // Both produce one JSON object per product, and an empty list writes [].
      writer.beginArray()
      value.products.forEach {
        // The object must be opened and closed here, because ProductAdapter.toJson only writes
        // field names and values.
        writer.beginObject()
        ProductAdapter.toJson(writer, customScalarAdapters, it)
        writer.endObject()
      }
      writer.endArray()

      writer.name("customer")
      // nullable() writes JSON null for a missing customer; otherwise ObjectAdapter writes the
      // braces around CustomerAdapter's fields.
      ObjectAdapter(CustomerAdapter, false).nullable().toJson(writer,
          customScalarAdapters, value.customer)

      writer.name("createdOn")
      // The adapter is looked up in customScalarAdapters under the DateTime scalar type on every
      // call. Serialising depends on an Instant adapter being registered there, and createdOn may
      // be null.
      customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().toJson(writer,
          customScalarAdapters, value.createdOn)

      writer.name("promisedBy")
      // Unlike createdOn, promisedBy has no nullable() wrapper, so the registered Instant adapter
      // always receives the value directly.
      customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).toJson(writer, customScalarAdapters,
          value.promisedBy)

      writer.name("mainRiderContact")
      // mainRiderContact is optional; a null rider contact is written as JSON null.
      ObjectAdapter(RiderContactAdapter, false).nullable().toJson(writer,
          customScalarAdapters, value.mainRiderContact)

      writer.name("postOrderStates")
      // The same hand-written framing as products: each post-order state becomes one object, and
      // an empty list becomes [].
      writer.beginArray()
      value.postOrderStates.forEach {
        writer.beginObject()
        PostOrderStateAdapter.toJson(writer, customScalarAdapters, it)
        writer.endObject()
      }
      writer.endArray()

      writer.name("storeInfo")
      // storeInfo, charges, deliveryInstructions and etaRange are all optional objects and follow
      // the same nullable pattern.
      ObjectAdapter(StoreInfoAdapter, false).nullable().toJson(writer,
          customScalarAdapters, value.storeInfo)

      writer.name("charges")
      ObjectAdapter(ChargesAdapter, false).nullable().toJson(writer,
          customScalarAdapters, value.charges)

      writer.name("deliveryInstructions")
      ObjectAdapter(DeliveryInstructionsAdapter, false).nullable().toJson(writer,
          customScalarAdapters, value.deliveryInstructions)

      writer.name("etaRange")
      ObjectAdapter(EtaRangeAdapter, false).nullable().toJson(writer,
          customScalarAdapters, value.etaRange)

      writer.name("deliveryType")
      // Written as the raw string of the enum, which branch 18 reads back through
      // DeliveryType.safeValueOf.
      value.deliveryType.rawValue.let { writer.value(it) }

      writer.name("callFunctionalityEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.callFunctionalityEnabled)

      writer.name("isGetirOrder")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isGetirOrder)

      writer.name("canceledByCustomer")
      // canceledByCustomer is the only nullable boolean at this level; a null is written as JSON
      // null.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canceledByCustomer)
    }

    /**
     * Each key fills its own nullable local, so keys may arrive in any order. A duplicated key
     * keeps its last value. Required values are checked only when the result is built, so an
     * object holding only id and orderNumber fails at _typename!! after the whole object has been
     * read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancelOrderByCustomerMutation.Data.CancelOrderByCustomer {
      var _typename: String? = null
      var _id: String? = null
      var _orderNumber: String? = null
      var _invoiceNumber: String? = null
      var _isCancelableByCustomer: Boolean? = null
      var _state: OrderState? = null
      var _additionalInformation: String? = null
      var _deliveryAddress: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress? =
          null
      var _products: List<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product>? =
          null
      var _customer:
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer? = null
      var _createdOn: Instant? = null
      var _promisedBy: Instant? = null
      var _mainRiderContact:
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.MainRiderContact? =
          null
      var _postOrderStates: List<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.PostOrderState>? =
          null
      var _storeInfo: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo? =
          null
      var _charges: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges? =
          null
      var _deliveryInstructions:
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryInstructions? =
          null
      var _etaRange: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.EtaRange? =
          null
      var _deliveryType: DeliveryType? = null
      var _callFunctionalityEnabled: Boolean? = null
      var _isGetirOrder: Boolean? = null
      var _canceledByCustomer: Boolean? = null
      // The loop ends only through the else branch, once selectName returns an index with no case
      // below.
      while(true) {
        // The case numbers are positions in RESPONSE_NAMES. Matching a key to its branch therefore
        // needs no string comparison in the branches themselves.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _orderNumber =
                  StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _invoiceNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read with the non-null BooleanAdapter, so a JSON null cannot be stored here as a valid
          // flag.
          4 -> _isCancelableByCustomer =
                  BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> {
            // The !! means a null raw value cannot reach the UNKNOWN__ fallback and fails
            // immediately. The lookup scans values() linearly and compares rawValue exactly, so a
            // string that differs from a known value only in letter case also becomes UNKNOWN__.
            val rawValue = reader.nextString()!!
            // Unrecognised raw values map to UNKNOWN__
            _state = OrderState.values().firstOrNull { it.rawValue == rawValue } ?: OrderState.UNKNOWN__
          }
          6 -> _additionalInformation =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Without nullable(), a JSON null for deliveryAddress is not turned into null here and
          // goes straight to the non-buffered ObjectAdapter.
          7 -> _deliveryAddress =
                  ObjectAdapter(DeliveryAddressAdapter, false).fromJson(reader,
                  customScalarAdapters)
          8 -> {
            // One wrapper instance is created before the loop and reused for every element,
            // instead of creating one per product.
            val productAdapter = ObjectAdapter(ProductAdapter, false)
            reader.beginArray()
            val products = ArrayList<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product>()
            // The list is attached before it is filled, so the same ArrayList becomes the result.
            // An empty JSON array yields an empty list, which still passes products = _products!!.
            _products = products
            // hasNext turns false at the closing bracket, which endArray then consumes. Every
            // element must be an object that ProductAdapter can read.
            while (reader.hasNext()) {
              products.add(productAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          // nullable() lets a JSON null produce a null customer instead of failing inside
          // CustomerAdapter.
          9 -> _customer =
                  ObjectAdapter(CustomerAdapter, false).nullable().fromJson(reader,
                  customScalarAdapters)
          // createdOn is optional and read through the registered DateTime adapter, so its parsing
          // depends on that adapter and not on this code.
          10 -> _createdOn =
                  customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().fromJson(reader,
                  customScalarAdapters)
          // promisedBy is required, so it has no nullable() wrapper and its value is forced with
          // !! at the end.
          11 -> _promisedBy =
                  customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).fromJson(reader,
                  customScalarAdapters)
          12 -> _mainRiderContact =
                  ObjectAdapter(RiderContactAdapter, false).nullable().fromJson(reader,
                  customScalarAdapters)
          13 -> {
            // The same pattern as products: a single adapter instance, the list attached first,
            // and elements read until hasNext is false.
            val postOrderStateAdapter = ObjectAdapter(PostOrderStateAdapter, false)
            reader.beginArray()
            val postOrderStates = ArrayList<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.PostOrderState>()
            _postOrderStates = postOrderStates
            while (reader.hasNext()) {
              postOrderStates.add(postOrderStateAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          14 -> _storeInfo =
                  ObjectAdapter(StoreInfoAdapter, false).nullable().fromJson(reader,
                  customScalarAdapters)
          15 -> _charges =
                  ObjectAdapter(ChargesAdapter, false).nullable().fromJson(reader,
                  customScalarAdapters)
          16 -> _deliveryInstructions =
                  ObjectAdapter(DeliveryInstructionsAdapter, false).nullable().fromJson(reader,
                  customScalarAdapters)
          17 -> _etaRange =
                  ObjectAdapter(EtaRangeAdapter, false).nullable().fromJson(reader,
                  customScalarAdapters)
          // Here the enum lookup is delegated to DeliveryType.safeValueOf rather than the inline
          // scan used for state, and the raw string is likewise forced non-null first.
          18 ->
                  _deliveryType = DeliveryType.safeValueOf(reader.nextString()!!)
          19 -> _callFunctionalityEnabled =
                  BooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> _isGetirOrder =
                  BooleanAdapter.fromJson(reader, customScalarAdapters)
          // canceledByCustomer stays null when the key is absent or its value is null; neither
          // case fails here.
          21 -> _canceledByCustomer =
                  NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Twelve of the 22 values are forced with !! and throw if their keys are missing. The other
      // ten — invoiceNumber, additionalInformation, customer, createdOn, mainRiderContact,
      // storeInfo, charges, deliveryInstructions, etaRange and canceledByCustomer — pass through
      // as null.
      return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer(
        __typename = _typename!!,
        id = _id!!,
        orderNumber = _orderNumber!!,
        invoiceNumber = _invoiceNumber,
        isCancelableByCustomer = _isCancelableByCustomer!!,
        state = _state!!,
        additionalInformation = _additionalInformation,
        deliveryAddress = _deliveryAddress!!,
        products = _products!!,
        customer = _customer,
        createdOn = _createdOn,
        promisedBy = _promisedBy!!,
        mainRiderContact = _mainRiderContact,
        postOrderStates = _postOrderStates!!,
        storeInfo = _storeInfo,
        charges = _charges,
        deliveryInstructions = _deliveryInstructions,
        etaRange = _etaRange,
        deliveryType = _deliveryType!!,
        callFunctionalityEnabled = _callFunctionalityEnabled!!,
        isGetirOrder = _isGetirOrder!!,
        canceledByCustomer = _canceledByCustomer
      )
    }

    /**
     * Order customer
     */
    object CustomerAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer> {
      /**
       * Three names at indices 0 to 2, matching the three when branches of fromJson.
       */
      val RESPONSE_NAMES = listOf("__typename", "firstOrder", "challenges")

      /**
       * Writes __typename, the first-order flag and the optional challenge list, always in that
       * order and always with all three keys.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("firstOrder")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.firstOrder)

        writer.name("challenges")
        // list().nullable() allows the list as a whole to be null, written as JSON null. The
        // elements inside a list are not nullable, and each one is wrapped in its own object.
        ObjectAdapter(ChallengeAdapter, false).list().nullable().toJson(writer, customScalarAdapters, value.challenges)
      }

      /**
       * Reads the customer fields in any order. __typename and firstOrder are required, while
       * challenges may be missing or null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer {
        var _typename: String? = null
        var _firstOrder: Boolean? = null
        var _challenges: List<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer.Challenge>? =
            null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _firstOrder = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // A new adapter chain is built on each read of this key. The array's elements must all
            // be objects, because only the outer list is nullable.
            2 -> _challenges = ObjectAdapter(ChallengeAdapter,
                false).list().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // challenges is passed through as read, so a missing key and an explicit JSON null both
        // end up as null.
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer(
          __typename = _typename!!,
          firstOrder = _firstOrder!!,
          challenges = _challenges
        )
      }

      /**
       * Challenge information
       */
      object ChallengeAdapter :
          Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer.Challenge> {
        /**
         * Five names at indices 0 to 4. Only "name" is optional; the two step counts are required
         * integers.
         */
        val RESPONSE_NAMES = listOf("__typename", "id", "name",
            "totalSteps", "completedSteps")

        /**
         * Writes both step counts as integers. Nothing relates them, so any pair the model holds
         * is written unchanged.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer.Challenge,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

          writer.name("totalSteps")
          IntAdapter.toJson(writer, customScalarAdapters, value.totalSteps)

          writer.name("completedSteps")
          IntAdapter.toJson(writer, customScalarAdapters, value.completedSteps)
        }

        /**
         * Accumulates the five challenge fields, then rejects the object if __typename, id or
         * either step count is missing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer.Challenge {
          var _typename: String? = null
          var _id: String? = null
          var _name: String? = null
          var _totalSteps: Int? = null
          var _completedSteps: Int? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // IntAdapter reads a non-null integer; a JSON null or a missing key leaves
              // _totalSteps null, which fails at the !! below.
              3 -> _totalSteps = IntAdapter.fromJson(reader, customScalarAdapters)
              4 -> _completedSteps = IntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // name may be null, while id and both step counts must be present.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Customer.Challenge(
            __typename = _typename!!,
            id = _id!!,
            name = _name,
            totalSteps = _totalSteps!!,
            completedSteps = _completedSteps!!
          )
        }
      }
    }

    /**
     * Order delivery address
     */
    object DeliveryAddressAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress> {
      /**
       * Six names at indices 0 to 5. Only __typename and street are required when the address is
       * built.
       */
      val RESPONSE_NAMES = listOf("__typename", "street", "location",
          "postalCode", "city", "additionalInformation")

      /**
       * Writes all six keys. The optional location, postal code, city and additional information
       * become JSON null when absent.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("street")
        StringAdapter.toJson(writer, customScalarAdapters, value.street)

        writer.name("location")
        // Coordinates are optional, but when present the pair is written as a nested object by
        // LocationAdapter.
        ObjectAdapter(LocationAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.location)

        writer.name("postalCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("additionalInformation")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)
      }

      /**
       * Reads the address fields in any order and fails only on a missing __typename or street.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress {
        var _typename: String? = null
        var _street: String? = null
        var _location:
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress.Location? =
            null
        var _postalCode: String? = null
        var _city: String? = null
        var _additionalInformation: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _street =
                    StringAdapter.fromJson(reader, customScalarAdapters)
            // nullable() maps a JSON null location to null; otherwise LocationAdapter must find
            // both coordinates.
            2 -> _location =
                    ObjectAdapter(LocationAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            3 -> _postalCode =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> _city =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
            5 -> _additionalInformation =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Four of the six fields are nullable and go through unchanged.
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress(
          __typename = _typename!!,
          street = _street!!,
          location = _location,
          postalCode = _postalCode,
          city = _city,
          additionalInformation = _additionalInformation
        )
      }

      /**
       * Location coordinates
       */
      object LocationAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress.Location> {
        /**
         * Unlike most objects here, a location has no __typename key; it has only the two
         * coordinates, at indices 0 and 1.
         */
        val RESPONSE_NAMES = listOf("latitude", "longitude")

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress.Location,
        ) {
          writer.name("latitude")
          // Coordinates are written as plain doubles with no range check, so any value the model
          // holds is emitted as is.
          DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

          writer.name("longitude")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }

        /**
         * Both coordinates are required, so a location with only latitude fails at _longitude!!. A
         * duplicate key keeps the later number.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress.Location {
          var _latitude: Double? = null
          var _longitude: Double? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
              1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // When the location itself is optional, a missing coordinate still fails here rather
          // than dropping the location.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryAddress.Location(
            latitude = _latitude!!,
            longitude = _longitude!!
          )
        }
      }
    }

    /**
     * Order products
     */
    object ProductAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product> {
      /**
       * Seven names at indices 0 to 6. image is read untyped through AnyAdapter, and the two money
       * objects are optional.
       */
      val RESPONSE_NAMES = listOf("__typename", "id", "image", "name",
          "quantity", "totalPrice", "depositAmount")

      /**
       * Writes a product's fields only. The enclosing object is opened either by ObjectAdapter or
       * by the hand-written loop in OrderDataAdapter.toJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("image")
        // AnyAdapter writes whatever structure image holds — a map, a list or a primitive —
        // without any schema check.
        AnyAdapter.toJson(writer, customScalarAdapters, value.image)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("quantity")
        // quantity is a required integer with no range check; zero or a negative number passes
        // through unchanged.
        IntAdapter.toJson(writer, customScalarAdapters, value.quantity)

        writer.name("totalPrice")
        ObjectAdapter(PriceAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.totalPrice)

        writer.name("depositAmount")
        ObjectAdapter(DepositAmountAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.depositAmount)
      }

      /**
       * Reads product fields in any order. __typename, id, image, name and quantity are required,
       * while the two money objects may be absent.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product {
        var _typename: String? = null
        var _id: String? = null
        var _image: Any? = null
        var _name: String? = null
        var _quantity: Int? = null
        var _totalPrice:
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.TotalPrice? = null
        var _depositAmount:
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.DepositAmount? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            // AnyAdapter accepts any JSON value here. A JSON null would leave _image null and fail
            // at image = _image!!.
            2 -> _image = AnyAdapter.fromJson(reader, customScalarAdapters)
            3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
            4 -> _quantity = IntAdapter.fromJson(reader, customScalarAdapters)
            // The PriceAdapter result is stored as totalPrice; the "totalPrice" key is at index 5.
            5 -> _totalPrice =
                    ObjectAdapter(PriceAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            6 -> _depositAmount =
                    ObjectAdapter(DepositAmountAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            else -> break
          }
        }
        // image is required even though its type is Any, so a product without an image key is
        // rejected.
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product(
          __typename = _typename!!,
          id = _id!!,
          image = _image!!,
          name = _name!!,
          quantity = _quantity!!,
          totalPrice = _totalPrice,
          depositAmount = _depositAmount
        )
      }

      /**
       * Product deposit amount
       */
      object DepositAmountAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.DepositAmount> {
        /**
         * Six names at indices 0 to 5. PriceAdapter and every money adapter under Charges repeat
         * this exact list, so a change to the money shape must be repeated in each of them.
         */
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes a deposit amount. currencyCode goes through AnyAdapter, value through the
         * registered Long scalar adapter, and unsafeValue as a double.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.DepositAmount,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          // currencyCode is untyped here, so AnyAdapter writes whatever value it holds.
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          // The Long adapter is looked up on every call by the Long scalar type, so writing
          // depends on that registration being present in customScalarAdapters.
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          // unsafeValue and value are written independently; this code does not check that they
          // agree.
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * All six fields are required. An amount missing any key, for example formatted, fails at
         * its !! after the whole object has been read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.DepositAmount {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              // value goes through the registered Long scalar adapter rather than a built-in one,
              // so how it is parsed depends on that adapter.
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Every money field is forced non-null. Only the enclosing depositAmount may itself be
          // null.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.DepositAmount(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Product total price
       */
      object PriceAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.TotalPrice> {
        /**
         * Despite its name, this adapter reads and writes the product's TotalPrice type, using the
         * same six-key money layout as DepositAmountAdapter.
         */
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the total price in the same key order as its RESPONSE_NAMES, which keeps the read
         * and write sides symmetric.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.TotalPrice,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the six money keys into locals; keys outside the list reach no branch.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.TotalPrice {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              // As elsewhere, the Long value depends on the adapter registered for the Long scalar
              // type.
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All six values are required, so a partial price object is rejected rather than built
          // with defaults.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Product.TotalPrice(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }
    }

    /**
     * Rider information
     */
    object RiderContactAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.MainRiderContact> {
      /**
       * Five names at indices 0 to 4. The rider's first and last names are optional, while
       * fullName and phoneNumber are required.
       */
      val RESPONSE_NAMES = listOf("__typename", "firstName",
          "lastName", "fullName", "phoneNumber")

      /**
       * Writes the rider contact. phoneNumber is untyped and goes through AnyAdapter unchanged.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.MainRiderContact,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("fullName")
        // fullName is written with the non-null StringAdapter even though firstName and lastName
        // may be null; nothing derives one from the others.
        StringAdapter.toJson(writer, customScalarAdapters, value.fullName)

        writer.name("phoneNumber")
        AnyAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      }

      /**
       * Reads the rider fields in any order, then rejects the contact if __typename, fullName or
       * phoneNumber is missing.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.MainRiderContact {
        var _typename: String? = null
        var _firstName: String? = null
        var _lastName: String? = null
        var _fullName: String? = null
        var _phoneNumber: Any? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> _fullName = StringAdapter.fromJson(reader, customScalarAdapters)
            // AnyAdapter returns the phone number as whatever JSON value arrived, whether a
            // string, a number or an object.
            4 -> _phoneNumber = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // fullName is stored as read and is not built from the optional first and last names.
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.MainRiderContact(
          __typename = _typename!!,
          firstName = _firstName,
          lastName = _lastName,
          fullName = _fullName!!,
          phoneNumber = _phoneNumber!!
        )
      }
    }

    /**
     * Adapter for each element of the postOrderStates array. It is used per element by
     * OrderDataAdapter, which frames every entry as its own object.
     */
    object PostOrderStateAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.PostOrderState> {
      /**
       * Four names at indices 0 to 3. Only orderState and __typename are required.
       */
      val RESPONSE_NAMES = listOf("__typename", "startedOn",
          "completedOn", "orderState")

      /**
       * Writes the two optional timestamps through the registered DateTime adapter, then the state
       * as its raw enum string.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.PostOrderState,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("startedOn")
        customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().toJson(writer,
            customScalarAdapters, value.startedOn)

        writer.name("completedOn")
        customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().toJson(writer,
            customScalarAdapters, value.completedOn)

        writer.name("orderState")
        // As with the order state, an entry read as UNKNOWN__ is written back with UNKNOWN__'s own
        // rawValue, not the original text.
        value.orderState.rawValue.let { writer.value(it) }
      }

      /**
       * Both timestamps may be missing or null. The state is required and falls back to UNKNOWN__
       * only for strings it does not recognise.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.PostOrderState {
        var _typename: String? = null
        var _startedOn: Instant? = null
        var _completedOn: Instant? = null
        var _orderState: PostOrderStateEnum? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // nullable() lets a state that has not started yet carry a JSON null here instead of
            // failing inside the DateTime adapter.
            1 -> _startedOn =
                    customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().fromJson(reader,
                    customScalarAdapters)
            2 -> _completedOn =
                    customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().fromJson(reader,
                    customScalarAdapters)
            3 -> {
              // The forced non-null string means a JSON null state fails here and is not mapped to
              // the fallback.
              val rawValue = reader.nextString()!!
              // Unrecognised raw values map to UNKNOWN__
              _orderState = PostOrderStateEnum.values().firstOrNull { it.rawValue == rawValue }
                  ?: PostOrderStateEnum.UNKNOWN__
            }
            else -> break
          }
        }
        // orderState is always set once its key has been read, because the lookup falls back to
        // UNKNOWN__; it is null only if the key never appeared.
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.PostOrderState(
          __typename = _typename!!,
          startedOn = _startedOn,
          completedOn = _completedOn,
          orderState = _orderState!!
        )
      }
    }

    /**
     * Store information
     */
    object StoreInfoAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo> {
      /**
       * Two names at indices 0 and 1. A store has no __typename here, and both its address and its
       * name are required.
       */
      val RESPONSE_NAMES = listOf("address", "name")

      /**
       * Writes the address as a nested object first, then the store name.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo,
      ) {
        writer.name("address")
        // The address is not nullable, so a null address value has no valid JSON form here.
        ObjectAdapter(AddressAdapter, false).toJson(writer, customScalarAdapters, value.address)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
      }

      /**
       * Reads the store fields; an absent address or name fails at the !! below.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo {
        var _address:
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo.Address? = null
        var _name: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // A JSON null for the address is not mapped to null here; it goes straight to the
            // non-buffered ObjectAdapter.
            0 -> _address =
                    ObjectAdapter(AddressAdapter, false).fromJson(reader, customScalarAdapters)
            1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo(
          address = _address!!,
          name = _name!!
        )
      }

      /**
       * Store address with only city and country at indices 0 and 1, both nullable and with no
       * __typename.
       */
      object AddressAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo.Address> {
        val RESPONSE_NAMES = listOf("city", "country")

        /**
         * Writes both keys even when they are null, so the output always has exactly city and
         * country.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo.Address,
        ) {
          writer.name("city")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

          writer.name("country")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
        }

        /**
         * Both fields are optional, so every input object is accepted.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo.Address {
          var _city: String? = null
          var _country: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // An empty object {} yields an Address with both fields null instead of failing.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.StoreInfo.Address(
            city = _city,
            country = _country
          )
        }
      }
    }

    /**
     * Order price information
     */
    object ChargesAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges> {
      /**
       * Ten names at indices 0 to 9, one per charge line. Each is an optional object with its own
       * adapter, and Charges has no __typename of its own.
       */
      val RESPONSE_NAMES = listOf("subtotal", "discount",
          "deliveryCharge", "salesTax", "surcharge", "bagFee", "totalDepositAmount", "tips",
          "walletAmount", "amountPaid")

      /**
       * Writes all ten charge keys in list order. Absent lines are written as JSON null, so the
       * output always has exactly ten keys.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges,
      ) {
        writer.name("subtotal")
        ObjectAdapter(SubtotalAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.subtotal)

        writer.name("discount")
        ObjectAdapter(DiscountAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.discount)

        writer.name("deliveryCharge")
        ObjectAdapter(DeliveryChargeAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.deliveryCharge)

        writer.name("salesTax")
        ObjectAdapter(SalesTaxAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.salesTax)

        writer.name("surcharge")
        ObjectAdapter(SurchargeAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.surcharge)

        writer.name("bagFee")
        ObjectAdapter(BagFeeAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.bagFee)

        writer.name("totalDepositAmount")
        ObjectAdapter(TotalDepositAmountAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.totalDepositAmount)

        writer.name("tips")
        ObjectAdapter(TipsAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.tips)

        writer.name("walletAmount")
        ObjectAdapter(WalletAmountAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.walletAmount)

        writer.name("amountPaid")
        ObjectAdapter(AmountPaidAdapter, false).nullable().toJson(writer,
            customScalarAdapters, value.amountPaid)
      }

      /**
       * Reads any subset of the ten charge lines. Since none is required, this method never fails
       * on a missing key.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges {
        var _subtotal: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Subtotal? = null
        var _discount: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount? = null
        var _deliveryCharge:
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.DeliveryCharge? = null
        var _salesTax: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.SalesTax? = null
        var _surcharge: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Surcharge? = null
        var _bagFee: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.BagFee? =
            null
        var _totalDepositAmount:
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.TotalDepositAmount? = null
        var _tips: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Tips? = null
        var _walletAmount: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.WalletAmount?
            = null
        var _amountPaid: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.AmountPaid? =
            null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Each branch wraps its line adapter in nullable() so that a JSON null charge becomes
            // null rather than an error.
            0 -> _subtotal =
                    ObjectAdapter(SubtotalAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            1 -> _discount =
                    ObjectAdapter(DiscountAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            2 -> _deliveryCharge =
                    ObjectAdapter(DeliveryChargeAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            3 -> _salesTax =
                    ObjectAdapter(SalesTaxAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            4 -> _surcharge =
                    ObjectAdapter(SurchargeAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            5 -> _bagFee =
                    ObjectAdapter(BagFeeAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            6 -> _totalDepositAmount =
                    ObjectAdapter(TotalDepositAmountAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            7 -> _tips =
                    ObjectAdapter(TipsAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            8 -> _walletAmount =
                    ObjectAdapter(WalletAmountAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            9 -> _amountPaid =
                    ObjectAdapter(AmountPaidAdapter, false).nullable().fromJson(reader,
                    customScalarAdapters)
            else -> break
          }
        }
        // All ten fields pass through unchanged; an empty object {} gives a Charges value with
        // every line null.
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges(
          subtotal = _subtotal,
          discount = _discount,
          deliveryCharge = _deliveryCharge,
          salesTax = _salesTax,
          surcharge = _surcharge,
          bagFee = _bagFee,
          totalDepositAmount = _totalDepositAmount,
          tips = _tips,
          walletAmount = _walletAmount,
          amountPaid = _amountPaid
        )
      }

      /**
       * Money adapter for the subtotal line. It follows the same six-key layout and index order as
       * DepositAmountAdapter.
       */
      object SubtotalAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Subtotal> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the subtotal's six keys. value depends on the Long scalar adapter registered in
         * customScalarAdapters.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Subtotal,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * All six subtotal fields are required once the subtotal object is present; only the whole
         * line may be null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Subtotal {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              // The Long scalar adapter is looked up by type on each read of this key.
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A subtotal missing any money key fails here, even though Charges treats the subtotal
          // itself as optional.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Subtotal(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Discount wraps an optional amount and an optional code at indices 0 and 1, and has no
       * __typename key.
       */
      object DiscountAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount> {
        val RESPONSE_NAMES = listOf("amount", "code")

        /**
         * Writes the amount object, or JSON null, followed by the code string, or JSON null.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount,
        ) {
          writer.name("amount")
          ObjectAdapter(DiscountAmountAdapter, false).nullable().toJson(writer,
              customScalarAdapters, value.amount)

          writer.name("code")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        }

        /**
         * Both parts are optional, so a discount with only a code, or only an amount, is accepted.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount {
          var _amount:
              CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount.Amount? =
              null
          var _code: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // The nested amount uses its own money adapter; if present it must carry all six
              // money keys.
              0 -> _amount =
                      ObjectAdapter(DiscountAmountAdapter, false).nullable().fromJson(reader,
                      customScalarAdapters)
              1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Neither field is forced, so {} produces a Discount with both fields null.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount(
            amount = _amount,
            code = _code
          )
        }

        /**
         * Money layout for the discount amount, nested one level deeper than the other charge
         * lines but with the same six keys at the same indices.
         */
        object DiscountAmountAdapter :
            Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount.Amount> {
          val RESPONSE_NAMES = listOf("__typename", "currencyCode",
              "precision", "value", "unsafeValue", "formatted")

          /**
           * Writes the six money keys of the discount amount in list order.
           */
          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount.Amount,
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)

            writer.name("value")
            customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
          }

          /**
           * Reads the discount amount; every one of its six fields is forced non-null at the end.
           */
          override fun fromJson(reader: JsonReader,
              customScalarAdapters: CustomScalarAdapters):
              CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount.Amount {
            var _typename: String? = null
            var _currencyCode: Any? = null
            var _precision: Int? = null
            var _value: Long? = null
            var _unsafeValue: Double? = null
            var _formatted: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                // value goes through the registered Long scalar adapter, exactly as in the other
                // money adapters.
                3 -> _value =
                        customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
                4 -> _unsafeValue =
                        DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> _formatted =
                        StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // A discount amount with a missing key fails here, while its parent Discount stays
            // valid when the amount itself is null.
            return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Discount.Amount(
              __typename = _typename!!,
              currencyCode = _currencyCode!!,
              precision = _precision!!,
              value = _value!!,
              unsafeValue = _unsafeValue!!,
              formatted = _formatted!!
            )
          }
        }
      }

      /**
       * Delivery charge line, again using the six-key money layout. Adding a field here would also
       * require the matching field in the DeliveryCharge model.
       */
      object DeliveryChargeAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.DeliveryCharge> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the delivery charge's money fields, with the value going through the registered
         * Long scalar adapter.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.DeliveryCharge,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the delivery charge. Required money keys are checked only after the loop has
         * consumed the whole object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.DeliveryCharge {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All six values must be present; a delivery charge without formatted, for example, is
          // rejected.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.DeliveryCharge(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Sales tax line with the standard money layout and its own model type.
       */
      object SalesTaxAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.SalesTax> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the sales tax money fields in list order.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.SalesTax,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the sales tax fields and forces all six non-null when the object is built.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.SalesTax {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Sales tax as a whole is optional in Charges, but once present it cannot be partial.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.SalesTax(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Surcharge line, using the same six-key money structure as the other charge lines.
       */
      object SurchargeAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Surcharge> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the surcharge; unsafeValue is emitted as a double independently of value.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Surcharge,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads surcharge keys in any order; duplicates keep their last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Surcharge {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A surcharge missing any of its six keys fails with a NullPointerException here.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Surcharge(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Bag fee line with the standard money layout, at index 5 of the Charges names.
       */
      object BagFeeAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.BagFee> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the bag fee's six money keys.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.BagFee,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the bag fee and requires every money field once the object exists.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.BagFee {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The !! checks make a partial bag fee object an error rather than a null field.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.BagFee(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Charge-level total of deposits, distinct from the per-product DepositAmount type, although
       * it shares the same key list.
       */
      object TotalDepositAmountAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.TotalDepositAmount> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the total deposit amount using the shared money key order.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.TotalDepositAmount,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the total deposit fields; currencyCode is untyped and read through AnyAdapter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.TotalDepositAmount {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Every field is required, matching the other money objects.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.TotalDepositAmount(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Tips line, with the standard money layout, at index 7 of the Charges names.
       */
      object TipsAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Tips> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the tip money fields, including the Long value through the registered scalar
         * adapter.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Tips,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the tip fields and builds the result only once the object has been fully consumed.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Tips {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All six tip values are forced non-null here.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.Tips(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Wallet amount line, using the same money structure as the other charge lines.
       */
      object WalletAmountAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.WalletAmount> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the wallet amount's six keys in list order.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.WalletAmount,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the wallet amount; a JSON null for any required key leaves its local null and
         * fails below.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.WalletAmount {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Partial wallet amounts are rejected by the !! checks.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.WalletAmount(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }

      /**
       * Amount-paid line, the last of the ten Charges entries, at index 9, again with the six-key
       * money layout.
       */
      object AmountPaidAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.AmountPaid> {
        val RESPONSE_NAMES = listOf("__typename", "currencyCode",
            "precision", "value", "unsafeValue", "formatted")

        /**
         * Writes the amount paid in the shared money order.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.AmountPaid,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)

          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).toJson(writer, customScalarAdapters, value.value)

          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)

          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        /**
         * Reads the amount-paid fields with the same dispatch as every money adapter in this
         * object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.AmountPaid {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _value =
                      customScalarAdapters.responseAdapterFor<Long>(io.renvanor.graphql.type.LongType.type).fromJson(reader, customScalarAdapters)
              4 -> _unsafeValue =
                      DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted =
                      StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All six values are required once the amount-paid object is present.
          return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.Charges.AmountPaid(
            __typename = _typename!!,
            currencyCode = _currencyCode!!,
            precision = _precision!!,
            value = _value!!,
            unsafeValue = _unsafeValue!!,
            formatted = _formatted!!
          )
        }
      }
    }

    /**
     * Order delivery instructions
     */
    object DeliveryInstructionsAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryInstructions> {
      /**
       * Four names at indices 0 to 3: three required booleans and an optional note, with no
       * __typename.
       */
      val RESPONSE_NAMES = listOf("callWhenArrive", "dontRingBell",
          "leaveAtDoor", "note")

      /**
       * Writes the three flags as non-null booleans and the note as a string or JSON null.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryInstructions,
      ) {
        writer.name("callWhenArrive")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.callWhenArrive)

        writer.name("dontRingBell")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.dontRingBell)

        writer.name("leaveAtDoor")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.leaveAtDoor)

        writer.name("note")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
      }

      /**
       * Reads the instruction flags in any order; any missing flag fails at its !! when the object
       * is built.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryInstructions {
        var _callWhenArrive: Boolean? = null
        var _dontRingBell: Boolean? = null
        var _leaveAtDoor: Boolean? = null
        var _note: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _callWhenArrive =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)
            1 -> _dontRingBell =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)
            2 -> _leaveAtDoor =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)
            3 -> _note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // The arguments are named, so their order here, which differs from RESPONSE_NAMES, has no
        // effect on which value lands in which field.
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.DeliveryInstructions(
          callWhenArrive = _callWhenArrive!!,
          leaveAtDoor = _leaveAtDoor!!, note = _note,
          dontRingBell = _dontRingBell!!
        )
      }
    }

    /**
     * Estimated delivery time range
     */
    object EtaRangeAdapter : Adapter<CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.EtaRange> {
      /**
       * Two names at indices 0 and 1. Both ends of the range are nullable timestamps read through
       * the registered DateTime adapter.
       */
      val RESPONSE_NAMES = listOf("from", "to")

      /**
       * Writes both ends, using JSON null for a missing bound, so the output always has both keys.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.EtaRange,
      ) {
        writer.name("from")
        customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().toJson(writer,
            customScalarAdapters, value.from)

        writer.name("to")
        customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().toJson(writer,
            customScalarAdapters, value.to)
      }

      /**
       * Either bound may be absent or null, so every input object is accepted. Nothing checks that
       * from comes before to.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.EtaRange {
        var _from: Instant? = null
        var _to: Instant? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // The DateTime adapter is looked up by scalar type on every read; nullable() handles a
            // JSON null before that adapter is reached.
            0 -> _from =
                    customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().fromJson(reader,
                    customScalarAdapters)
            1 -> _to =
                    customScalarAdapters.responseAdapterFor<Instant>(io.renvanor.graphql.type.DateTimeType.type).nullable().fromJson(reader,
                    customScalarAdapters)
            else -> break
          }
        }
        // The range is built as read, so an open-ended range with only one bound set is kept as
        // is.
        return CancelOrderByCustomerMutation.Data.CancelOrderByCustomer.EtaRange(
          from = _from,
          to = _to
        )
      }
    }
  }
}
