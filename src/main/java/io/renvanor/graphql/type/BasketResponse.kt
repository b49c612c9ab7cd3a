/*
 * Holds the Apollo descriptor for the BasketResponse object type; the file-level suppression lets
 * it call the library's internal ObjectType constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BasketResponse {
    companion object {
        val type = ObjectType(
            "BasketResponse", emptyList(), emptyList(), emptyList()
        )
    }
}
