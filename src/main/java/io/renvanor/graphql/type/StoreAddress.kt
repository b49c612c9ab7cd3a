/*
 * Static Apollo descriptor for StoreAddress, with empty key, interface and embedded field lists;
 * the suppression allows the internal constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class StoreAddress {
    companion object {
        val type = ObjectType(
            "StoreAddress", emptyList(), emptyList(), emptyList()
        )
    }
}
