/*
 * Static Apollo descriptor for DiscountInfo, with empty key, interface and embedded field lists;
 * the suppression allows the internal constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class DiscountInfo {
    companion object {
        val type = ObjectType(
            "DiscountInfo", emptyList(), emptyList(), emptyList()
        )
    }
}
