/*
 * Converts the LogoutMutation response into its Data model and back. LogoutAdapter reads the
 * single required logout field and passes that object through obj() to RefreshTokenAdapter, which
 * reads an optional refreshToken string. Both use the same loop, calling selectName until no
 * listed name remains.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.LogoutMutation

object LogoutAdapter : Adapter<LogoutMutation.Data> {
    val FIELD_NAMES = listOf("logout")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation.Data {
        var _logout: LogoutMutation.Data.Logout? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _logout = RefreshTokenAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when the response has no logout object, while an empty
        // logout object is accepted and yields a null refreshToken.
        return LogoutMutation.Data(_logout!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LogoutMutation.Data
    ) {
        writer.name("logout")
        RefreshTokenAdapter.obj().toJson(writer, customScalarAdapters, value.logout)
    }

    object RefreshTokenAdapter : Adapter<LogoutMutation.Data.Logout> {
        val FIELD_NAMES = listOf("refreshToken")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LogoutMutation.Data.Logout {
            var _refreshToken: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // NullableStringAdapter maps a JSON null to a Kotlin null, so a payload such
                    // as {"refreshToken": null} parses without error.
                    0 -> _refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return LogoutMutation.Data.Logout(_refreshToken)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LogoutMutation.Data.Logout
        ) {
            writer.name("refreshToken")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
        }
    }
}
