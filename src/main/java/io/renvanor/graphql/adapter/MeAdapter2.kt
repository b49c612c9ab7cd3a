/*
 * Converts the token query's JSON to Data and back, where the me field is polymorphic.
 * MeUnionAdapter checks the type name first and builds either a CustomerMe, with an optional token
 * object, or an OtherMe that carries only the type name. The name lists in CustomerFields and
 * OtherMeFields set the branch indices used while reading, and SunCoTokenAdapter handles the
 * nested token object. Inner adapters deal only with bare fields, and the braces come from
 * ObjectAdapter or from explicit beginObject/endObject calls.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.facebook.internal.security.b
import io.renvanor.graphql.SunCoTokenQuery.Data
import io.renvanor.graphql.SunCoTokenQuery.Data.CustomerMe.SunCoToken
import io.renvanor.graphql.SunCoTokenQuery.Data.Me

object MeAdapter2 : Adapter<Data> {
    val fieldNames = b.M("me")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var me: Me? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // me is required; the !! at the return throws if it never arrived.
                0 -> me = ObjectAdapter(MeUnionAdapter, false).fromJson(
                    reader, customScalarAdapters
                )
                else -> break
            }
        }
        return Data(
            me!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("me")
        writer.beginObject()
        MeUnionAdapter.toJson(writer, customScalarAdapters, value.me)
        writer.endObject()
    }

    object MeUnionAdapter : Adapter<Me> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Me {
            // The value obtained here picks the branch below, and the loops may later overwrite it
            // with the __typename field.
            var __typename = com.google.android.gms.common.wrappers.a.g0(reader)
            // The comparison is exact and case-sensitive, so any other value, such as "Guest",
            // takes the OtherMe path.
            if (__typename == "Customer") {
                var sunCoToken: Data.CustomerMe.SunCoToken? = null
                // The object is returned from inside this loop at the first result other than 0 or
                // 1, so the code after this if runs only for other type names.
                while (true) {
                    // Index 0 is __typename and 1 is sunCoToken, following the order in
                    // CustomerFields.fieldNames.
                    when (reader.selectName(CustomerFields.fieldNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // A JSON null token is accepted and leaves sunCoToken null.
                        1 -> sunCoToken = ObjectAdapter(CustomerFields.SunCoTokenAdapter, false).nullable()
                            .fromJson(reader, customScalarAdapters)
                        else -> return Data.CustomerMe(
                            __typename!!,
                            sunCoToken,
                        )
                    }
                }
            }
            // For other types only __typename is read, and the loop stops at the first selectName
            // result other than 0.
            while (reader.selectName(OtherMeFields.fieldNames) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // OtherMe keeps only the type name, so toJson can write back nothing else for it.
            return Data.OtherMe(
                __typename
            )
        }

        /**
         * Chooses the fields to write from the runtime subtype: CustomerMe adds sunCoToken after
         * __typename, written as null when absent, and OtherMe writes only __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Me) {
            when (value) {
                is Data.CustomerMe -> {
                    writer.name("__typename")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.__typename
                    )
                    writer.name("sunCoToken")
                    ObjectAdapter(CustomerFields.SunCoTokenAdapter, false).nullable().toJson(
                        writer, customScalarAdapters, value.sunCoToken
                    )
                }

                is Data.OtherMe -> {
                    writer.name("__typename")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.__typename
                    )
                }
            }
        }
    }

    object CustomerFields {
        val fieldNames = b.N(arrayOf("__typename", "sunCoToken"))

        /**
         * accessToken is required; the !! at the return throws NullPointerException if that name
         * never appears.
         */
        object SunCoTokenAdapter : Adapter<SunCoToken> {
            val fieldNames = b.M("accessToken")

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SunCoToken {
                var accessToken: String? = null
                while (true) {
                    when (reader.selectName(fieldNames)) {
                        0 -> accessToken = StringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )
                        else -> break
                    }
                }
                return SunCoToken(
                    accessToken!!,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SunCoToken
            ) {
                writer.name("accessToken")
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.accessToken
                )
            }
        }
    }

    object OtherMeFields {
        /**
         * A single entry, so selectName yields 0 only for __typename, which the loop in
         * MeUnionAdapter tests for.
         */
        val fieldNames = b.M("__typename")
    }
}
