/*
 * Converts the JSON payload of the onboardCustomer mutation into nested
 * OnboardCustomerMutation.Data values, and writes such values back as JSON, with one adapter
 * object for each nesting level. Each fromJson loops on selectName against its own RESPONSE_NAMES
 * list and stores each matched value in a nullable local. Nested objects go to the adapter one
 * level down, wrapped in obj(). The result is then built, with required fields forced by !!. Each
 * toJson writes the same names in list order and hands nested values down in the same way. The
 * objects hold no mutable state beyond the fixed name lists that both directions share.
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
import io.renvanor.graphql.OnboardCustomerMutation

/**
 * Neither method here opens or closes a JSON object, so the caller must already be inside the
 * enclosing data object when fromJson or toJson runs.
 */
object OnboardCustomerAdapter: Adapter<OnboardCustomerMutation.Data> {

    /**
     * selectName returns an index into this list, so the when branches depend on this order.
     * Reordering names without renumbering the branches would put values into the wrong locals.
     */
    val RESPONSE_NAMES: List<String> = listOf("onboardCustomer")

    /**
     * Reads until selectName returns something other than a listed index. If onboardCustomer never
     * appears, the local stays null and the !! below throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardCustomerMutation.Data {
        var onboardCustomer: OnboardCustomerMutation.Data.OnboardCustomer? = null

        // JSON key order does not matter because each key is matched by name. A key that appears
        // twice overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() makes the nested adapter open and close the inner JSON object around its
                // own field loop. With no nullable() wrapper, a JSON null is not accepted here.
                0 -> onboardCustomer =
                    OnboardCustomerData.obj()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // !! turns a missing required field into a NullPointerException instead of building a
        // partial value.
        return OnboardCustomerMutation.Data(
            onboardCustomer!!
        )
    }

    /**
     * Writes only the key and the nested object. The outer braces come from the caller, as in
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardCustomerMutation.Data) {
        writer.name("onboardCustomer")
        OnboardCustomerData.obj()
            .toJson(writer, customScalarAdapters, value.onboardCustomer)
    }

    /**
     * Adapter for the onboardCustomer object. All four of its fields are required in both
     * directions.
     */
    object OnboardCustomerData: Adapter<OnboardCustomerMutation.Data.OnboardCustomer> {

        /**
         * Indices 0 to 3 match the when branches in fromJson. __typename is read and written like
         * any other string field.
         */
        val RESPONSE_NAMES: List<String> =
            listOf("__typename", "accessToken", "refreshToken", "customer")

        /**
         * Example: keys in the order refreshToken, __typename, accessToken, customer make
         * selectName return 2, 0, 1, 3, and all four locals are filled regardless of order.
         * Leaving out any key keeps its local null, and the constructor call throws on the
         * matching !!.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardCustomerMutation.Data.OnboardCustomer {
            var typename: String? = null
            var accessToken: String? = null
            var refreshToken: String? = null
            var customer: OnboardCustomerMutation.Data.OnboardCustomer.Customer? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // StringAdapter, unlike NullableStringAdapter, does not yield null. The three
                    // string fields are therefore required both when read and in the constructor
                    // call.
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> customer =
                        Customer.obj()
                            .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            return OnboardCustomerMutation.Data.OnboardCustomer(
                typename!!,
                accessToken!!,
                refreshToken!!,
                customer!!
            )
        }

        /**
         * Emits the fields in RESPONSE_NAMES order, so reading this output back with fromJson
         * visits indices 0 to 3 in turn.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OnboardCustomerMutation.Data.OnboardCustomer
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("accessToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
            writer.name("refreshToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
            writer.name("customer")
            Customer.obj()
                .toJson(writer, customScalarAdapters, value.customer)
        }

        /**
         * Adapter for the customer object. Only userUid is required; every other field may be
         * absent or null.
         */
        object Customer: Adapter<OnboardCustomerMutation.Data.OnboardCustomer.Customer> {

            /**
             * Eight names, indices 0 to 7, matching both the branches in fromJson and the write
             * order in toJson.
             */
            val RESPONSE_NAMES: List<String> = listOf(
                "userUid",
                "phoneNumber",
                "firstName",
                "lastName",
                "email",
                "isSubscribe",
                "isSurvey",
                "selectedAddress"
            )

            /**
             * Only userUid is forced with !!. The nullable locals pass straight to the
             * constructor, so a missing key and an explicit JSON null give the same null field.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): OnboardCustomerMutation.Data.OnboardCustomer.Customer {
                var userUid: String? = null
                var phoneNumber: String? = null
                var firstName: String? = null
                var lastName: String? = null
                var email: String? = null
                var isSubscribe: Boolean? = null
                var isSurvey: Boolean? = null
                var selectedAddress: OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress? =
                    null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> userUid  = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> phoneNumber  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> firstName  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> lastName  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> email  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // Each boolean keeps three states: true, false, or null when the key is
                        // null or absent.
                        5 -> isSubscribe  = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        6 -> isSurvey  = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        // nullable() lets selectedAddress be JSON null without entering the
                        // SelectedAddress adapter. A non-null value is read as a nested object
                        // through obj().
                        7 -> selectedAddress  =
                            SelectedAddress.obj().nullable()
                                .fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }

                return OnboardCustomerMutation.Data.OnboardCustomer.Customer(
                    userUid!!,
                    phoneNumber,
                    firstName,
                    lastName,
                    email,
                    isSubscribe,
                    isSurvey,
                    selectedAddress
                )
            }

            /**
             * Writes every key, nulls included. A Customer with no email therefore produces email:
             * null instead of omitting the key, and reading that back gives the same null.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: OnboardCustomerMutation.Data.OnboardCustomer.Customer
            ) {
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
                // The same nullable wrapper as in fromJson writes a null selectedAddress as JSON
                // null.
                writer.name("selectedAddress")
                SelectedAddress.obj().nullable()
                    .toJson(writer, customScalarAdapters, value.selectedAddress)
            }

            /**
             * Adapter for the address object. __typename, street and location are required; the
             * other eight fields may be null.
             */
            object SelectedAddress: Adapter<OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress> {

                /**
                 * Eleven names, indices 0 to 10. The when in fromJson depends on this exact order;
                 * for example, index 8 is location.
                 */
                val RESPONSE_NAMES: List<String> = listOf(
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

                /**
                 * Example: an address with only __typename, street and location builds a
                 * SelectedAddress whose id, label, city, country and the other optional fields are
                 * null. Leaving out street instead makes street!! throw.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress {
                    var typename: String? = null
                    var id: String? = null
                    var dravirelCode: String? = null
                    var label: String? = null
                    var street: String? = null
                    var postalCode: String? = null
                    var city: String? = null
                    var country: OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Country? =
                        null
                    var location: OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Location? =
                        null
                    var additionalInformation: String? = null
                    var selected: Boolean? = null

                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> typename  = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> id  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            2 -> dravirelCode  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> label  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            // Unlike the fields around it, street uses the non-null StringAdapter
                            // and is forced with !! in the constructor call.
                            4 -> street  = StringAdapter.fromJson(reader, customScalarAdapters)
                            5 -> postalCode  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            6 -> city  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            // country accepts JSON null through nullable(). When present, it is
                            // read as an object with name and iso.
                            7 -> country  =
                                Country.obj().nullable()
                                    .fromJson(reader, customScalarAdapters)
                            // location has no nullable() wrapper, so a JSON null here is not
                            // accepted. A missing key leaves location null, and location!! throws.
                            8 -> location  =
                                Location.obj()
                                    .fromJson(reader, customScalarAdapters)
                            9 -> additionalInformation  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            10 -> selected  = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                            else -> break
                        }
                    }

                    return OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress(
                        typename!!,
                        id,
                        dravirelCode,
                        label,
                        street!!,
                        postalCode,
                        city,
                        country,
                        location!!,
                        additionalInformation,
                        selected
                    )
                }

                /**
                 * Mirrors fromJson field for field, including the nullable wrapper on country and
                 * its absence on location.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress
                ) {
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
                    Country.obj().nullable()
                        .toJson(writer, customScalarAdapters, value.country)
                    writer.name("location")
                    Location.obj()
                        .toJson(writer, customScalarAdapters, value.location)
                    writer.name("additionalInformation")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)
                    writer.name("selected")
                    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
                }

                /**
                 * Both fields are optional. An empty object {} yields a Country whose name and iso
                 * are null.
                 */
                object Country: Adapter<OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Country> {

                    val RESPONSE_NAMES: List<String> =
                        listOf("name", "iso")

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters
                    ): OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Country {
                        var name: String? = null
                        var iso: String? = null

                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> name  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> iso  = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                                else -> break
                            }
                        }

                        return OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Country(
                            name,
                            iso
                        )
                    }

                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Country
                    ) {
                        writer.name("name")
                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                        writer.name("iso")
                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.iso)
                    }
                }

                /**
                 * Both coordinates are required doubles. A missing key leaves its local null, and
                 * the !! below throws.
                 */
                object Location: Adapter<OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Location> {
                    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters
                    ): OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Location {
                        var latitude: Double? = null
                        var longitude: Double? = null

                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> latitude  = DoubleAdapter.fromJson(reader, customScalarAdapters)
                                1 -> longitude  = DoubleAdapter.fromJson(reader, customScalarAdapters)

                                else -> break
                            }
                        }

                        // Example: {latitude: 48.1, longitude: 11.5} gives Location(48.1, 11.5),
                        // while {latitude: 48.1} alone throws at longitude!!.
                        return OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Location(
                            latitude!!,
                            longitude!!
                        )
                    }

                    /**
                     * Writes latitude before longitude, matching indices 0 and 1 in
                     * RESPONSE_NAMES.
                     */
                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: OnboardCustomerMutation.Data.OnboardCustomer.Customer.SelectedAddress.Location
                    ) {
                        writer.name("latitude")
                        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
                        writer.name("longitude")
                        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
                    }
                }
            }
        }
    }
}
