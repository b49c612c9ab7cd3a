/*
 * Turns the JSON data of the closest-provisioning-store query into its typed result and back. The
 * top adapter reads one field and hands that object to StoreAdapter. StoreAdapter in turn hands
 * the closed, openHours and storeDeliveryOffers objects to three adapters nested inside it. Each
 * level gathers fields into local variables in a name-matching loop, then builds the value and
 * fails on any required field left null. Writing walks the same tree, emitting fields in the order
 * of each level's RESPONSE_NAMES list; each nested level has its own list, and code inside a
 * nested adapter sees the nearest one.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.ClosestProvisioningStoreStatusQuery.Data as ClosestProvisioningStoreStatusData
import io.renvanor.graphql.ClosestProvisioningStoreStatusQuery.Data.ClosestProvisioningStore
import io.renvanor.graphql.ClosestProvisioningStoreStatusQuery.Data.ClosestProvisioningStore.StoreClosed
import io.renvanor.graphql.ClosestProvisioningStoreStatusQuery.Data.ClosestProvisioningStore.StoreDeliveryOffers
import io.renvanor.graphql.ClosestProvisioningStoreStatusQuery.Data.ClosestProvisioningStore.StoreOpenHour
import io.renvanor.graphql.type.StoreClosedStatus

/**************************************************************************************************
 *                                  Query.ClosestProvisioningStore                                *
 **************************************************************************************************/
object ClosestProvisioningStoreDataAdapter : Adapter<ClosestProvisioningStoreStatusData> {
  /**
   * Reads the fields of the enclosing data object, whose braces the caller opens and closes; only
   * one field is expected here.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ClosestProvisioningStoreStatusData {
    var _closestProvisioningStore: ClosestProvisioningStore? = null

    while (true) {
      // selectName gives the position of the next field name in RESPONSE_NAMES, so branch 0 stands
      // for "closestProvisioningStore"; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps StoreAdapter so the store object's braces are opened and closed around its
        // field reads; if the name occurred twice, the later value would overwrite the earlier.
        0 -> _closestProvisioningStore = StoreAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws a NullPointerException when the response held no closestProvisioningStore
    // field.
    return ClosestProvisioningStoreStatusData(
      closestProvisioningStore = _closestProvisioningStore!!
    )
  }

  /**
   * Writes only the field name and value; the surrounding braces come from the caller, mirroring
   * how fromJson expects to be positioned.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClosestProvisioningStoreStatusData,
  ) {
    writer.name("closestProvisioningStore")
    StoreAdapter.obj().toJson(writer, customScalarAdapters, value.closestProvisioningStore)
  }

  /**
   * Positions here must match the branch numbers in fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf("closestProvisioningStore")

  /**
   * Reads and writes the store object itself, delegating its three nested objects to the adapters
   * declared inside it.
   */
  object StoreAdapter : Adapter<ClosestProvisioningStore> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): ClosestProvisioningStore {
      // Each field starts null so the constructor call can tell which required fields the response
      // supplied.
      var _id: String? = null
      var _name: String? = null
      var _timeZone: Any? = null
      var _closed: StoreClosed? = null
      var _openHours: List<StoreOpenHour>? = null
      var _promiseTime: Any? = null
      var _storeDeliveryOffers: StoreDeliveryOffers? = null

      while (true) {
        // Indexes 0 to 6 follow the order of this adapter's own RESPONSE_NAMES below, not the
        // outer one-entry list, because the nearer declaration shadows it; reordering that list
        // without renumbering these branches would store values in the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // timeZone is kept as an untyped Any value, and the !! at construction makes it
          // required.
          2 -> _timeZone = AnyAdapter.fromJson(
            reader,
            customScalarAdapters
          )
          3 -> _closed = StoreClosureAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // openHours may be JSON null or an array, and each element must be an object read by
          // StoreOpenHourAdapter; for an array of two objects the result is a two-element list.
          4 -> _openHours = StoreOpenHourAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // promiseTime, unlike timeZone, may be null and stays null in the result.
          5 -> _promiseTime = NullableAnyAdapter.fromJson(
            reader,
            customScalarAdapters
          )
          6 -> _storeDeliveryOffers = StoreDeliveryOffersAdapter.obj().fromJson(
            reader,
            customScalarAdapters
          )
          else -> break
        }
      }

      // id, name, timeZone and storeDeliveryOffers are required and throw if absent; closed,
      // openHours and promiseTime pass through as null when missing.
      return ClosestProvisioningStore(
        id = _id!!,
        name = _name!!,
        timeZone = _timeZone!!,
        closed = _closed,
        openHours = _openHours,
        promiseTime = _promiseTime,
        storeDeliveryOffers = _storeDeliveryOffers!!
      )
    }

    // Writes every field, nulls included, in the same order as RESPONSE_NAMES, so a value read by
    // fromJson is written back under the same field names.
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ClosestProvisioningStore,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("timeZone")
      AnyAdapter.toJson(
        writer,
        customScalarAdapters,
        value.timeZone
      )
      writer.name("closed")
      // A null closed value is written as JSON null rather than being left out.
      StoreClosureAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.closed)
      writer.name("openHours")
      StoreOpenHourAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.openHours)
      writer.name("promiseTime")
      NullableAnyAdapter.toJson(
        writer,
        customScalarAdapters,
        value.promiseTime
      )
      writer.name("storeDeliveryOffers")
      StoreDeliveryOffersAdapter.obj().toJson(
        writer,
        customScalarAdapters,
        value.storeDeliveryOffers
      )
    }

    // Each position here is the index selectName returns for that name, and fromJson's branches
    // depend on it.
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "timeZone",
      "closed",
      "openHours",
      "promiseTime",
      "storeDeliveryOffers"
    )

    // Reads the status and the optional until text of a closed store.
    object StoreClosureAdapter : Adapter<StoreClosed> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreClosed {
        var _status: StoreClosedStatus? = null
        var _until: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // status is read as a raw string and compared with each StoreClosedStatus constant's
            // rawValue; the !! requires a non-null string here.
            0 -> {
              // Unrecognised raw values fall back to UNKNOWN__
              val rawValue = reader.nextString()!!
              _status = StoreClosedStatus.values().firstOrNull { it.rawValue == rawValue }
                ?: StoreClosedStatus.UNKNOWN__
            }
            1 -> _until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // status is required and throws if absent; until may be missing or JSON null and then
        // stays null.
        return StoreClosed(
          status = _status!!,
          until = _until
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreClosed,
      ) {
        writer.name("status")
        // The enum is written back by its rawValue, so a status that matched a constant on read is
        // written as the same string.
        writer.value(value.status.rawValue)
        writer.name("until")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
      }

      val RESPONSE_NAMES: List<String> = listOf("status", "until")
    }

    // Reads one opening-hours entry; all three fields are required, so an entry missing any of
    // them makes the whole openHours read fail.
    object StoreOpenHourAdapter : Adapter<StoreOpenHour> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreOpenHour {
        var _closeTime: String? = null
        var _dayOfWeek: Int? = null
        var _openTime: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _closeTime = StringAdapter.fromJson(reader, customScalarAdapters)
            // dayOfWeek goes through IntAdapter, so the JSON value must be a number rather than a
            // day name.
            1 -> _dayOfWeek = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> _openTime = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return StoreOpenHour(
          closeTime = _closeTime!!,
          dayOfWeek = _dayOfWeek!!,
          openTime = _openTime!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreOpenHour,
      ) {
        writer.name("closeTime")
        StringAdapter.toJson(writer, customScalarAdapters, value.closeTime)
        writer.name("dayOfWeek")
        IntAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
        writer.name("openTime")
        StringAdapter.toJson(writer, customScalarAdapters, value.openTime)
      }

      val RESPONSE_NAMES: List<String> = listOf("closeTime", "dayOfWeek", "openTime")
    }

    // Reads the delivery-offer details; charterEnabled is required and formattedDeliveryTime may
    // be null.
    object StoreDeliveryOffersAdapter : Adapter<StoreDeliveryOffers> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreDeliveryOffers {
        var _charterEnabled: Boolean? = null
        var _formattedDeliveryTime: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _charterEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
            1 -> _formattedDeliveryTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // A missing charterEnabled throws here, while a missing formattedDeliveryTime stays null.
        return StoreDeliveryOffers(
          charterEnabled = _charterEnabled!!,
          formattedDeliveryTime = _formattedDeliveryTime
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreDeliveryOffers,
      ) {
        writer.name("charterEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.charterEnabled)
        writer.name("formattedDeliveryTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedDeliveryTime)
      }

      val RESPONSE_NAMES: List<String> = listOf("charterEnabled", "formattedDeliveryTime")
    }
  }
}
