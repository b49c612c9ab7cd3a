/*
 * Describes the Logout mutation, which takes no arguments and whose response carries an optional
 * refreshToken. The runtime writes no variables, sends the fixed document, and parses the reply
 * through LogoutAdapter into Data.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.LogoutAdapter
import io.renvanor.graphql.selections.LogoutSelections

class LogoutMutation : Mutation<LogoutMutation.Data> {
    override fun adapter() = ObjectAdapter(LogoutAdapter, false)

    // The logout mutation has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun rootField() = CompiledField.Builder("data", io.renvanor.graphql.type.Mutation.type)
        .selections(LogoutSelections.logoutFields)
        .build()

    override fun id() = OPERATION_ID

    override fun document() = OPERATION_DOCUMENT

    override fun name() = "Logout"

    /**
     * With no constructor state every instance is interchangeable, so equality depends on class
     * alone. An instance of a subclass never equals a plain LogoutMutation.
     */
    override fun equals(other: Any?) = other != null && this::class == other::class

    /**
     * Hashes by class to stay consistent with equals, so all LogoutMutation instances share one
     * hash.
     */
    override fun hashCode() = this::class.hashCode()

    companion object {
        val OPERATION_ID = "5a122380343327fbc8399eed084fdb06b42dce8b30dbcaf8a3257afbe8e4a0b2"

        private val OPERATION_DOCUMENT = "mutation Logout { logout { refreshToken } }"

    }

    data class Data(
        val logout: Logout
    ) : Mutation.Data {
        /**
         * refreshToken is nullable, so a successful logout reply may carry no token.
         */
        data class Logout(
            val refreshToken: String?
        )
    }
}
