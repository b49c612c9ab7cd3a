@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
    companion object {
        /**
         * This names the schema's Mutation root type, and the string must match exactly.
         */
        val type = ObjectType(
            "Mutation", emptyList(), emptyList(), emptyList()
        )
    }
}
