/*
 * Static Apollo descriptor for CustomerAddressCountry; every list is empty, so it declares no key
 * fields, interfaces or embedded fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CustomerAddressCountry {
    companion object {
        val type = ObjectType(
            "CustomerAddressCountry", emptyList(), emptyList(), emptyList()
        )
    }
}
