/*
 * Static Apollo descriptor for CustomerAddress; every list is empty, so the type declares no key
 * fields, interfaces or embedded fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CustomerAddress {
    companion object {
        val type = ObjectType(
            "CustomerAddress", emptyList(), emptyList(), emptyList()
        )
    }
}
