/*
 * Static Apollo descriptor for BasketResponseDiscount, with empty key, interface and embedded
 * field lists; the suppression allows the internal constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BasketResponseDiscount {
    companion object {
        val type = ObjectType(
            "BasketResponseDiscount", emptyList(), emptyList(), emptyList()
        )
    }
}
