/*
 * Converts the response of RenewLegacyTokenMutation between JSON and Kotlin objects, with one
 * nested adapter per level: the root field, the payload with its tokens, the customer profile, the
 * selected address, and the address's country and coordinates. Each toJson writes names and values
 * in a fixed order and hands nested objects one level down through obj(), adding nullable() where
 * the field may be null. Each fromJson walks the names with selectName, keeps each value in a
 * nullable local by its index, and builds the result after the loop. Required fields are asserted
 * with !!, so a missing one throws NullPointerException at construction.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.facebook.internal.security.b
import io.renvanor.graphql.RenewLegacyTokenMutation.RenewLegacyTokenData
import io.renvanor.graphql.RenewLegacyTokenMutation.RenewLegacyTokenData.OnboardCustomerPayload
import io.renvanor.graphql.RenewLegacyTokenMutation.RenewLegacyTokenData.OnboardCustomerPayload.OnboardedCustomer
import io.renvanor.graphql.RenewLegacyTokenMutation.RenewLegacyTokenData.OnboardCustomerPayload.OnboardedCustomer.SelectedAddress
import io.renvanor.graphql.RenewLegacyTokenMutation.RenewLegacyTokenData.OnboardCustomerPayload.OnboardedCustomer.SelectedAddress.AddressCountry
import io.renvanor.graphql.RenewLegacyTokenMutation.RenewLegacyTokenData.OnboardCustomerPayload.OnboardedCustomer.SelectedAddress.AddressLocation
import java.io.IOException

/**
 * Handles the root data object, whose single field onboardCustomerWithLegacyToken carries the
 * whole payload.
 */
object OnboardCustomerMutationAdapter : Adapter<RenewLegacyTokenData> {
  /**
   * selectName returns positions in this list, so onboardCustomerWithLegacyToken must stay at
   * position 0 to match the branch in fromJson.
   */
  val RESPONSE_NAMES: List<String> = b.M("onboardCustomerWithLegacyToken")

  @Throws(IOException::class)
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RenewLegacyTokenData
  ) {
    writer.name("onboardCustomerWithLegacyToken")
    // obj() is used without nullable(), so the payload object must be non-null when written.
    CustomerAdapter.obj().toJson(writer, customScalarAdapters, value.onboardCustomerWithLegacyToken)
  }

  @Throws(IOException::class)
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): RenewLegacyTokenData {
    var onboardCustomerWithLegacyToken: OnboardCustomerPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> onboardCustomerWithLegacyToken =
            CustomerAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the root field never appeared, the !! throws NullPointerException and no data object is
    // built.
    return RenewLegacyTokenData(
        onboardCustomerWithLegacyToken = onboardCustomerWithLegacyToken!!
    )
  }

  object CustomerAdapter : Adapter<OnboardCustomerPayload> {
    /**
     * Positions 0 to 3 here match the branches in fromJson; inserting a name anywhere but the end
     * shifts every later index and sends values into the wrong locals.
     */
    val RESPONSE_NAMES: List<String> = b.N(
        "__typename",
        "accessToken",
        "refreshToken",
        "customer",
    )

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnboardCustomerPayload
    ) {
      // __typename and both tokens all go through the non-null StringAdapter, so each must hold a
      // string.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
      writer.name("customer")
      // customer has no nullable() wrapper, so every payload carries a customer object.
      CustomerInfoAdapter.obj().toJson(writer, customScalarAdapters, value.customer)
    }

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OnboardCustomerPayload {
      var typeName: String? = null
      var accessToken: String? = null
      var refreshToken: String? = null
      var customer: OnboardedCustomer? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> customer = CustomerInfoAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four fields are required: if refreshToken is absent from the JSON, the loop still
      // finishes, but refreshToken!! throws NullPointerException here.
      return OnboardCustomerPayload(
          typeName = typeName!!,
          accessToken = accessToken!!,
          refreshToken = refreshToken!!,
          customer = customer!!
      )
    }

    object CustomerInfoAdapter : Adapter<OnboardedCustomer> {
      /**
       * The eight names map to indexes 0 to 7, which must line up with the branches in fromJson.
       */
      val RESPONSE_NAMES: List<String> = b.N(
          "userUid",
          "phoneNumber",
          "firstName",
          "lastName",
          "email",
          "isSubscribe",
          "isSurvey",
          "selectedAddress",
      )

      @Throws(IOException::class)
      override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: OnboardedCustomer
      ) {
        // Only userUid goes through the non-null StringAdapter; the other profile fields use
        // nullable adapters and may be written as JSON null.
        writer.name("userUid")
        StringAdapter.toJson(writer, customScalarAdapters, value.userUid)
        writer.name("phoneNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("isSubscribe")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribe)
        writer.name("isSurvey")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSurvey)
        writer.name("selectedAddress")
        // selectedAddress is optional: nullable() writes JSON null when it is absent, and
        // otherwise obj() writes the address inside its own braces.
        AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.selectedAddress)
      }

      @Throws(IOException::class)
      override fun fromJson(
          reader: JsonReader,
          customScalarAdapters: CustomScalarAdapters
      ): OnboardedCustomer {
        var userUid: String? = null
        var phoneNumber: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var isSubscribe: Boolean? = null
        var isSurvey: Boolean? = null
        var selectedAddress: SelectedAddress? = null

        // Reading order does not matter: each name is placed by its index, so the fields may come
        // in any order.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> userUid = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            5 -> isSubscribe = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            6 -> isSurvey = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            7 -> selectedAddress =
                AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // Only userUid is asserted; any other field missing from the JSON stays null in the result
        // instead of causing a failure.
        return OnboardedCustomer(
            userUid = userUid!!,
            phoneNumber = phoneNumber,
            firstName = firstName,
            lastName = lastName,
            email = email,
            isSubscribe = isSubscribe,
            isSurvey = isSurvey,
            selectedAddress = selectedAddress
        )
      }

      object AddressAdapter : Adapter<SelectedAddress> {
        /**
         * The eleven names map to indexes 0 to 10 and must stay in step with the when branches
         * below.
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
            "selected",
        )

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SelectedAddress
        ) {
          // On an address only __typename, street and location are required; every other field is
          // nullable.
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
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
          // country may be null, so it is wrapped with nullable(); location below has no such
          // wrapper and must be present.
          CountryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.country)
          writer.name("location")
          CoordinatesAdapter.obj().toJson(writer, customScalarAdapters, value.location)
          writer.name("additionalInformation")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)
          writer.name("selected")
          NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
        }

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SelectedAddress {
          var typeName: String? = null
          var id: String? = null
          var dravirelCode: String? = null
          var label: String? = null
          var street: String? = null
          var postalCode: String? = null
          var city: String? = null
          var country: AddressCountry? = null
          var location: AddressLocation? = null
          var additionalInformation: String? = null
          var selected: Boolean? = null

          // Branches 7 and 8 hand off to a nested adapter that reads the whole sub-object, braces
          // included, before the loop asks for the next name.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> dravirelCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> street = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> country = CountryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              8 -> location = CoordinatesAdapter.obj().fromJson(reader, customScalarAdapters)
              9 -> additionalInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              10 -> selected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Arguments are evaluated in order, so for an address holding only id and city the first
          // failure is typeName!!, which throws NullPointerException before street or location are
          // checked.
          return SelectedAddress(
              typeName = typeName!!,
              id = id,
              dravirelCode = dravirelCode,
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

        object CountryAdapter : Adapter<AddressCountry> {
          /**
           * name sits at index 0 and iso at index 1, matching the two branches in fromJson.
           */
          val RESPONSE_NAMES: List<String> = b.N(
              "name",
              "iso",
          )

          @Throws(IOException::class)
          override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: AddressCountry
          ) {
            writer.name("name")
            // Both country fields are nullable, so a country with neither value set is written as
            // an object whose two fields are null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("iso")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.iso)
          }

          @Throws(IOException::class)
          override fun fromJson(
              reader: JsonReader,
              customScalarAdapters: CustomScalarAdapters
          ): AddressCountry {
            var name: String? = null
            var iso: String? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> iso = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // Nothing is asserted here: a country object containing none of the listed names
            // yields an AddressCountry with name and iso both null.
            return AddressCountry(
                name = name,
                iso = iso
            )
          }
        }

        object CoordinatesAdapter : Adapter<AddressLocation> {
          /**
           * latitude maps to index 0 and longitude to index 1 in fromJson.
           */
          val RESPONSE_NAMES: List<String> = b.N(
              "latitude",
              "longitude",
          )

          @Throws(IOException::class)
          override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              value: AddressLocation
          ) {
            writer.name("latitude")
            // DoubleAdapter is non-null, so both coordinates must hold numbers when written.
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
          }

          @Throws(IOException::class)
          override fun fromJson(
              reader: JsonReader,
              customScalarAdapters: CustomScalarAdapters
          ): AddressLocation {
            var latitude: Double? = null
            var longitude: Double? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // Both coordinates are required: a location object without longitude is read to its
            // end and then throws NullPointerException at longitude!!.
            return AddressLocation(
                latitude = latitude!!,
                longitude = longitude!!
            )
          }
        }
      }
    }
  }
}
