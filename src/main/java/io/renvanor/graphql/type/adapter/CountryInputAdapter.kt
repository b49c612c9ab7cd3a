/*
 * Writes a CustomerAddressCountryInput whose four fields are all Optional, so the resulting object
 * is empty when every field is Absent. AddressInputAdapter reaches this adapter through
 * ObjectAdapter, which supplies the enclosing braces. Reading throws IllegalStateException.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.CustomerAddressCountryInput

object CountryInputAdapter : Adapter<CustomerAddressCountryInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerAddressCountryInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerAddressCountryInput) {
        // countryCode is the only numeric field here and goes through NullableIntAdapter.
        // Present(null) writes null, and Absent writes nothing.
        if (value.countryCode is Optional.Present) {
            writer.name("countryCode")
            NullableIntAdapter.present()
                    .toJson(writer, customScalarAdapters, value.countryCode)
        }

        if (value.iso is Optional.Present) {
            writer.name("iso")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.iso)
        }

        // name and timezone follow the same omit-or-write rule. For example, with only iso
        // Present, the object holds just the iso key.
        if (value.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.name)
        }

        if (value.timezone is Optional.Present) {
            writer.name("timezone")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.timezone)
        }
    }
}
