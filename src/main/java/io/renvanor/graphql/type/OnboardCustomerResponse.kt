/*
 * Static Apollo descriptor for OnboardCustomerResponse, with empty key, interface and embedded
 * field lists; the file-level suppression allows the internal constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class OnboardCustomerResponse {
    companion object {
        val type = ObjectType(
            "OnboardCustomerResponse", emptyList(), emptyList(), emptyList()
        )
    }
}
