/*
 * Static Apollo descriptor for UpdateLastLocationResponse, with empty key, interface and embedded
 * field lists; the file-level suppression allows the internal constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateLastLocationResponse {
    companion object {
        val type = ObjectType(
            "UpdateLastLocationResponse", emptyList(), emptyList(), emptyList()
        )
    }
}
