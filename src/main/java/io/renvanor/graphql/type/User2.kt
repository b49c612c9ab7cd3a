/*
 * Holds an Apollo InterfaceType descriptor for the schema interface User, with empty lists
 * throughout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class User2 {
    companion object {
        val type = InterfaceType(
            "User", emptyList(), emptyList(), emptyList()
        )
    }
}
