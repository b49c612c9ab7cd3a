/*
 * Static Apollo descriptor for BasketResponseItem, built through the internal ObjectType
 * constructor that the file's suppression makes reachable, with no key fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BasketResponseItem {
    companion object {
        val type = ObjectType(
            "BasketResponseItem", emptyList(), emptyList(), emptyList()
        )
    }
}
