/*
 * Converts the JSON payload of the startTwilioProxySession mutation into
 * StartTwilioProxySessionMutation.Data and back, using one adapter for the outer data and one for
 * the session object. At each level, fromJson loops on selectName against RESPONSE_NAMES and
 * stores each matched value in a local, then builds the result once no listed name remains. toJson
 * writes the same names in list order. Only the session object and its __typename are required.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.StartTwilioProxySessionMutation

/**
 * Neither method opens or closes a JSON object, so the caller must already be inside the data
 * object.
 */
object StartTwilioProxySessionAdapter: Adapter<StartTwilioProxySessionMutation.Data> {

    val RESPONSE_NAMES: List<String> = listOf("startTwilioProxySession")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StartTwilioProxySessionMutation.Data {
        var startTwilioProxySession: StartTwilioProxySessionMutation.Data.StartTwilioProxySession? =
            null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested session object. With no nullable() wrapper, a
                // JSON null here is not accepted.
                0 -> startTwilioProxySession = TwilioProxySessionData.obj()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing startTwilioProxySession key leaves the local null, so !! throws.
        return StartTwilioProxySessionMutation.Data(startTwilioProxySession!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartTwilioProxySessionMutation.Data
    ) {
        writer.name("startTwilioProxySession")
        TwilioProxySessionData.obj()
            .toJson(writer, customScalarAdapters, value.startTwilioProxySession)
    }

    object TwilioProxySessionData: Adapter<StartTwilioProxySessionMutation.Data.StartTwilioProxySession> {

        /**
         * Indices 0 to 2 match the when branches in fromJson and the write order in toJson.
         */
        val RESPONSE_NAMES: List<String> =
            listOf("__typename", "riderProxyNumber", "sessionId")

        /**
         * Example: an object with only __typename and sessionId gives a session whose
         * riderProxyNumber is null. Omitting __typename makes typename!! throw.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): StartTwilioProxySessionMutation.Data.StartTwilioProxySession {
            var typename: String? = null
            var riderProxyNumber: String? = null
            var sessionId: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename  = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> riderProxyNumber  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sessionId  = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            return StartTwilioProxySessionMutation.Data.StartTwilioProxySession(
                typename!!,
                riderProxyNumber,
                sessionId
            )
        }

        /**
         * Writes all three keys, null values included, so fromJson can read the output back into
         * an equal session.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StartTwilioProxySessionMutation.Data.StartTwilioProxySession
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("riderProxyNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.riderProxyNumber)
            writer.name("sessionId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
        }
    }
}
