/*
 * Converts the CheckoutStoreQuery response between JSON and its Kotlin data classes, with one
 * nested adapter object per level: the root reads the store field, StoreAdapter reads the store,
 * and the inner adapters read location, opening hours, closure, delivery offers and their cost.
 * Each fromJson walks the fields of a JSON object that is already open. It asks the reader which
 * FIELD_NAMES entry comes next, keeps the latest value for each field in a nullable local, and
 * checks required fields only when it builds the result. Each toJson writes the same fields in
 * list order into an object the caller has opened. Nested objects are opened and closed either by
 * ObjectAdapter wrappers or by explicit beginObject/endObject calls around a direct inner adapter
 * call, so every begin has exactly one matching end.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData.ClosestProvisioningStore
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData.ClosestProvisioningStore.Closed
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData.ClosestProvisioningStore.StoreDeliveryOffers
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData.ClosestProvisioningStore.Location
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData.ClosestProvisioningStore.OpenHour
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData.ClosestProvisioningStore.StoreDeliveryOffers.DeliveryOffer
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData.ClosestProvisioningStore.StoreDeliveryOffers.DeliveryOffer.Cost
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.StoreClosedStatus

/**
 * Root adapter for the query data: the caller has already opened the data object before fromJson
 * and closes it after toJson, so this object only handles the closestProvisioningStore member.
 */
object ClosestProvisioningStoreAdapter4 : Adapter<CheckoutStoreQueryData> {
  /**
   * The position of each name in this list is the number the when branches match on, because
   * selectName returns the index of the next listed key. Reordering a list without updating its
   * branches would send values to the wrong adapter, and this holds for every FIELD_NAMES below.
   */
  val FIELD_NAMES = listOf("closestProvisioningStore")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutStoreQueryData {
    var _closestProvisioningStore: ClosestProvisioningStore? = null

    // The loop runs until selectName returns an index outside the list. If a key appears twice,
    // the later value overwrites the earlier one.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // ObjectAdapter consumes the braces of the nested object itself, so StoreAdapter only ever
        // sees the store's fields.
        0 -> _closestProvisioningStore = ObjectAdapter(StoreAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The cast throws if the key was absent or null, so the store is required even though the
    // local is nullable.
    return CheckoutStoreQueryData(
      closestProvisioningStore = _closestProvisioningStore as ClosestProvisioningStore
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutStoreQueryData) {
    writer.name("closestProvisioningStore")
    // StoreAdapter is called directly here, so the braces that ObjectAdapter adds on the read side
    // are written by hand. Dropping either call would leave the JSON unbalanced.
    writer.beginObject()
    StoreAdapter.toJson(writer, customScalarAdapters, value.closestProvisioningStore)
    writer.endObject()
  }

  object StoreAdapter : Adapter<ClosestProvisioningStore> {
    val FIELD_NAMES = listOf("__typename", "id", "name", "currencyCode",
        "countryIso", "location", "openHours", "timeZone", "closed", "storeDeliveryOffers")

    /**
     * Ten fields are collected. openHours and closed may stay null, while every other field must
     * have been read, or the construction below throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosestProvisioningStore {
      var _typename__: String? = null
      var _id: String? = null
      var _name: String? = null
      // AnyAdapter keeps whatever JSON value appears (string, number, map or list) without
      // conversion, which is why currencyCode and timeZone are typed Any.
      var _currencyCode: Any? = null
      var _countryIso: String? = null
      var _location: Location? = null
      var _openHours: List<OpenHour>? = null
      var _timeZone: Any? = null
      var _closed: Closed? = null
      var _storeDeliveryOffers: StoreDeliveryOffers? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> _typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _countryIso = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _location = ObjectAdapter(LocationAdapter, false).fromJson(reader, customScalarAdapters)
          // For example, the key openHours has index 6 and lands here. nullable() lets a JSON null
          // produce a null list, and list() reads each element through OpenHoursAdapter wrapped in
          // its own braces.
          6 -> _openHours = ObjectAdapter(OpenHoursAdapter, false).list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _timeZone = AnyAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null Closed instead of calling ClosureAdapter.
          8 -> _closed = ObjectAdapter(ClosureAdapter, false).nullable().fromJson(reader, customScalarAdapters)
          9 -> _storeDeliveryOffers = ObjectAdapter(DeliveryOffersAdapter, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The as casts act as the required-field checks: a key that never arrived leaves its local
      // null and the cast throws, so a partial store object is rejected rather than half-built.
      return ClosestProvisioningStore(
        __typename = _typename__ as String,
        id = _id as String,
        name = _name as String,
        currencyCode = _currencyCode as Any,
        countryIso = _countryIso as String,
        location = _location as Location,
        openHours = _openHours,
        timeZone = _timeZone as Any,
        closed = _closed,
        storeDeliveryOffers = _storeDeliveryOffers as StoreDeliveryOffers
      )
    }

    /**
     * Writes the fields in FIELD_NAMES order; the caller owns the surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosestProvisioningStore) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("currencyCode")
      AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
      writer.name("countryIso")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryIso)
      writer.name("location")
      // location and storeDeliveryOffers are written through their adapters directly, so their
      // braces are added here. openHours and closed go through ObjectAdapter wrappers that add
      // their own braces.
      writer.beginObject()
      LocationAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.endObject()
      writer.name("openHours")
      // The nullable wrapper writes a null list as JSON null, which matches how fromJson reads it
      // back.
      ObjectAdapter(OpenHoursAdapter, false).list().nullable().toJson(writer, customScalarAdapters, value.openHours)
      writer.name("timeZone")
      AnyAdapter.toJson(writer, customScalarAdapters, value.timeZone)
      writer.name("closed")
      ObjectAdapter(ClosureAdapter, false).nullable().toJson(writer, customScalarAdapters, value.closed)
      writer.name("storeDeliveryOffers")
      writer.beginObject()
      DeliveryOffersAdapter.toJson(writer, customScalarAdapters, value.storeDeliveryOffers)
      writer.endObject()
    }

    object LocationAdapter : Adapter<Location> {
      val FIELD_NAMES = listOf("latitude", "longitude")

      /**
       * Both coordinates are required, and a missing one makes its Double cast throw.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location {
        var _latitude: Double? = null
        var _longitude: Double? = null

        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
            1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return Location(
          latitude = _latitude as Double,
          longitude = _longitude as Double
        )
      }

      /**
       * Writes two numbers with no braces; StoreAdapter supplies them around this call.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location) {
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      }
    }

    object OpenHoursAdapter : Adapter<OpenHour> {
      val FIELD_NAMES = listOf("closeTime", "dayOfWeek", "openTime")

      /**
       * Reads one element of the openHours array. The times are kept as the strings given and are
       * not parsed, and dayOfWeek is read as an Int.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenHour {
        var _closeTime: String? = null
        var _dayOfWeek: Int? = null
        var _openTime: String? = null

        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> _closeTime = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _dayOfWeek = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> _openTime = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return OpenHour(
          closeTime = _closeTime as String,
          dayOfWeek = _dayOfWeek as Int,
          openTime = _openTime as String
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenHour) {
        writer.name("closeTime")
        StringAdapter.toJson(writer, customScalarAdapters, value.closeTime)
        writer.name("dayOfWeek")
        IntAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
        writer.name("openTime")
        StringAdapter.toJson(writer, customScalarAdapters, value.openTime)
      }
    }

    object DeliveryOffersAdapter : Adapter<StoreDeliveryOffers> {
      val FIELD_NAMES = listOf("charterEnabled", "deliveryOffers")

      /**
       * The offers array is read by hand rather than with list(), so the result type is ArrayList.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreDeliveryOffers {
        var _charterEnabled: Boolean? = null
        var _deliveryOffers: ArrayList<DeliveryOffer>? = null

        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> _charterEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
            1 -> {
              // The element adapter is built once and reused for every array item, and each item
              // is one braced object that it opens and closes.
              val offerAdapter = ObjectAdapter(DeliveryOfferAdapter, false)
              reader.beginArray()
              // A new list is created when the key is seen, so an empty array yields an empty
              // list. A repeated deliveryOffers key replaces the earlier list instead of appending
              // to it.
              _deliveryOffers = ArrayList()
              // hasNext turns false at the closing bracket, which endArray then consumes.
              while (reader.hasNext()) {
                _deliveryOffers.add(offerAdapter.fromJson(reader, customScalarAdapters))
              }
              reader.endArray()
            }
            else -> break
          }
        }

        // If deliveryOffers never appeared, the list is still null and the cast throws.
        return StoreDeliveryOffers(
          charterEnabled = _charterEnabled as Boolean,
          deliveryOffers = _deliveryOffers as ArrayList<DeliveryOffer>
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreDeliveryOffers) {
        writer.name("charterEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.charterEnabled)
        writer.name("deliveryOffers")
        writer.beginArray()
        // Each offer gets its own braces here because DeliveryOfferAdapter is called directly, and
        // the order of the value's list is kept.
        for (offer in value.deliveryOffers) {
          writer.beginObject()
          DeliveryOfferAdapter.toJson(writer, customScalarAdapters, offer)
          writer.endObject()
        }
        writer.endArray()
      }

      object DeliveryOfferAdapter : Adapter<DeliveryOffer> {
        val FIELD_NAMES = listOf("enabled", "type", "title", "description", "cost")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryOffer {
          var _enabled: Boolean? = null
          var _type: DeliveryType? = null
          var _title: String? = null
          var _description: String? = null
          var _cost: Cost? = null

          while (true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
              // The type string goes through DeliveryType.safeValueOf. nextString()!! throws when
              // the JSON holds null here, so the type is required.
              1 -> _type = DeliveryType.safeValueOf(reader.nextString()!!)
              2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _cost = ObjectAdapter(PriceAdapter, false).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return DeliveryOffer(
            enabled = _enabled as Boolean,
            type = _type as DeliveryType,
            title = _title as String,
            description = _description as String,
            cost = _cost as Cost
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryOffer) {
          writer.name("enabled")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
          writer.name("type")
          // The enum is written as its rawValue string, the same form that fromJson reads back at
          // index 1.
          writer.value(value.type.rawValue)
          writer.name("title")
          StringAdapter.toJson(writer, customScalarAdapters, value.title)
          writer.name("description")
          StringAdapter.toJson(writer, customScalarAdapters, value.description)
          writer.name("cost")
          // PriceAdapter writes no braces itself, so they are added around the cost here.
          writer.beginObject()
          PriceAdapter.toJson(writer, customScalarAdapters, value.cost)
          writer.endObject()
        }

        object PriceAdapter : Adapter<Cost> {
          val FIELD_NAMES = listOf("__typename", "currencyCode", "precision", "value",
              "unsafeValue", "formatted")

          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cost {
            var _typename__: String? = null
            var _currencyCode: Any? = null
            var _precision: Int? = null
            var _value: Long? = null
            var _unsafeValue: Double? = null
            var _formatted: String? = null

            while (true) {
              when (reader.selectName(FIELD_NAMES)) {
                0 -> _typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                // value is a custom scalar: the adapter registered in customScalarAdapters for
                // LongType.type converts it, and toJson asks for the same adapter, so both
                // directions agree on the JSON form.
                3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // value uses !! rather than a cast; either way, construction throws when that field
            // was missing or null.
            return Cost(
              __typename = _typename__ as String,
              currencyCode = _currencyCode as Any,
              precision = _precision as Int,
              value = _value!!,
              unsafeValue = _unsafeValue as Double,
              formatted = _formatted as String
            )
          }

          /**
           * Writes the six fields in FIELD_NAMES order, inside braces opened by
           * DeliveryOfferAdapter.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Cost) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
            writer.name("value")
            customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
          }
        }
      }
    }

    object ClosureAdapter : Adapter<Closed> {
      val FIELD_NAMES = listOf("status", "until")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Closed {
        var _status: StoreClosedStatus? = null
        var _until: String? = null

        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            // The match is a linear scan over all constants on every read.
            0 -> {
              // nextString()!! throws on a JSON null, so status is required even though until is
              // not.
              val rawStatus = reader.nextString()!!
              // Raw values without a matching constant map to UNKNOWN__
              _status = StoreClosedStatus.values().firstOrNull { it.rawValue == rawStatus }
                ?: StoreClosedStatus.UNKNOWN__
            }
            // until accepts JSON null and stays null when the key is absent; nothing parses it as
            // a time.
            1 -> _until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // Only status is checked, so a Closed value without until is valid.
        return Closed(
          status = _status as StoreClosedStatus,
          until = _until
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Closed) {
        writer.name("status")
        // Only the enum is stored, so a status that was mapped to UNKNOWN__ is written with that
        // constant's rawValue, not with the text that was read.
        writer.value(value.status.rawValue)
        writer.name("until")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
      }
    }
  }
}
