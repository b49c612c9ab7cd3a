/*
 * Converts the SaveAddressMutation response between JSON and Kotlin objects through a chain of
 * nested adapters: saveCustomerAddress, then its address, then the address fields, which include a
 * country object and a location object. Each fromJson gathers fields into local nullable variables
 * while selectName walks the object, then builds the data class, asserting with !! only the fields
 * the data classes require. Each toJson writes every field name in a fixed order, passing null
 * through the nullable adapters rather than omitting the key. ObjectAdapter wraps every nested
 * level, so each adapter sees only the contents of its own object.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.facebook.internal.security.b
import io.renvanor.graphql.SaveAddressMutation

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
object SaveCustomerAddressAdapter : Adapter<SaveAddressMutation.Data> {
  /**
   * Position 0 matches the single branch in fromJson.
   */
  val RESPONSE_NAMES: List<String> = b.M(
        "saveCustomerAddress"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveAddressMutation.Data {
    var saveCustomerAddress: SaveAddressMutation.Data.SaveCustomerAddress? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ObjectAdapter opens the nested object, lets AddressAdapter read its contents, then
        // closes it. The false flag makes it read straight from the stream without buffering the
        // object first.
        0 -> saveCustomerAddress = ObjectAdapter(AddressAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without saveCustomerAddress throws NullPointerException here rather than
    // returning an empty Data.
    return SaveAddressMutation.Data(
      saveCustomerAddress = saveCustomerAddress!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveAddressMutation.Data
  ) {
    // The enclosing JSON object must already be open, since this writes only the one name/value
    // pair.
    writer.name("saveCustomerAddress")
    ObjectAdapter(AddressAdapter, false).toJson(writer, customScalarAdapters, value.saveCustomerAddress)
  }

  object AddressAdapter : Adapter<SaveAddressMutation.Data.SaveCustomerAddress> {
    val RESPONSE_NAMES: List<String> = b.M(
          "address"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveAddressMutation.Data.SaveCustomerAddress {
      var address: SaveAddressMutation.Data.SaveCustomerAddress.Address? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The address object itself is required, unlike several of the fields inside it.
          0 -> address = ObjectAdapter(AddressFieldsAdapter, false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SaveAddressMutation.Data.SaveCustomerAddress(
        address = address!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveAddressMutation.Data.SaveCustomerAddress
    ) {
      writer.name("address")
      ObjectAdapter(AddressFieldsAdapter, false).toJson(writer, customScalarAdapters, value.address)
    }

    object AddressFieldsAdapter : Adapter<SaveAddressMutation.Data.SaveCustomerAddress.Address> {
      /**
       * The eleven names are in the order of when branches 0 to 10. Inserting or moving a name
       * without renumbering the branches would put values into the wrong variables.
       */
      val RESPONSE_NAMES: List<String> = b.N(
            "__typename",
            "id",
            "dravirelCode",
            "label",
            "street",
            "postalCode",
            "city",
            "country",
            "location",
            "additionalInformation",
            "selected"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SaveAddressMutation.Data.SaveCustomerAddress.Address {
        // All eleven locals start as null, so when the result is built, a missing field can be
        // told apart from a present one.
        var typename: String? = null
        var id: String? = null
        // Holds the dravirelCode field; the local name differs from the name used in the JSON and
        // in the constructor.
        var addressCode: String? = null
        var label: String? = null
        var street: String? = null
        var postalCode: String? = null
        var city: String? = null
        var country: SaveAddressMutation.Data.SaveCustomerAddress.Address.Country? = null
        var location: SaveAddressMutation.Data.SaveCustomerAddress.Address.Location? = null
        var additionalInformation: String? = null
        var selected: Boolean? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // __typename and street use StringAdapter, which fails on a JSON null. Most of the
            // other strings use NullableStringAdapter.
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> addressCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> street = StringAdapter.fromJson(reader, customScalarAdapters)
            5 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            6 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // country may be null as a whole. location, by contrast, is read without nullable(),
            // so a JSON null location fails when ObjectAdapter tries to open it instead of
            // yielding null.
            7 -> country = ObjectAdapter(CountryAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            8 -> location = ObjectAdapter(LocationAdapter, false).fromJson(reader, customScalarAdapters)
            9 -> additionalInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            10 -> selected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Only __typename, street and location carry !!. For example, a response with __typename,
        // street and location but no id, city or country still builds an Address with those three
        // left null, whereas a missing street throws NullPointerException.
        return SaveAddressMutation.Data.SaveCustomerAddress.Address(
          __typename = typename!!,
          id = id,
          dravirelCode = addressCode,
          label = label,
          street = street!!,
          postalCode = postalCode,
          city = city,
          country = country,
          location = location!!,
          additionalInformation = additionalInformation,
          selected = selected
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SaveAddressMutation.Data.SaveCustomerAddress.Address
      ) {
        // Every field is written even when its value is null, so the output always has all eleven
        // keys, in this order.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("dravirelCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dravirelCode)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("street")
        StringAdapter.toJson(writer, customScalarAdapters, value.street)
        writer.name("postalCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("country")
        // nullable() writes a JSON null when country is null; otherwise it writes a new object
        // through CountryAdapter.
        ObjectAdapter(CountryAdapter, false).nullable().toJson(writer, customScalarAdapters, value.country)
        writer.name("location")
        ObjectAdapter(LocationAdapter, false).toJson(writer, customScalarAdapters, value.location)
        writer.name("additionalInformation")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)
        writer.name("selected")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
      }

      object CountryAdapter : Adapter<SaveAddressMutation.Data.SaveCustomerAddress.Address.Country> {
        /**
         * name is index 0 and iso is index 1.
         */
        val RESPONSE_NAMES: List<String> = b.N(
              "name",
              "iso"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SaveAddressMutation.Data.SaveCustomerAddress.Address.Country {
          var name: String? = null
          var iso: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              1 -> iso = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Neither field is asserted, so an empty country object yields Country(null, null).
          return SaveAddressMutation.Data.SaveCustomerAddress.Address.Country(
            name = name,
            iso = iso
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SaveAddressMutation.Data.SaveCustomerAddress.Address.Country
        ) {
          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("iso")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.iso)
        }
      }

      /**
       * Both latitude and longitude are required.
       */
      object LocationAdapter : Adapter<SaveAddressMutation.Data.SaveCustomerAddress.Address.Location> {
        /**
         * Matches the branches in fromJson: latitude is 0 and longitude is 1.
         */
        val RESPONSE_NAMES: List<String> = b.N(
              "latitude",
              "longitude"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SaveAddressMutation.Data.SaveCustomerAddress.Address.Location {
          var latitude: Double? = null
          var longitude: Double? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
              1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // For example, {"longitude":4.9} sets only longitude, so latitude!! throws
          // NullPointerException before any Location is built.
          return SaveAddressMutation.Data.SaveCustomerAddress.Address.Location(
            latitude = latitude!!,
            longitude = longitude!!
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SaveAddressMutation.Data.SaveCustomerAddress.Address.Location
        ) {
          // latitude is always written before longitude, whatever order they were read in.
          writer.name("latitude")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
          writer.name("longitude")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }
      }
    }
  }
}
