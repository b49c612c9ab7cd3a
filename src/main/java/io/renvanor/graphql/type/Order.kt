/*
 * Apollo descriptor for Order; unlike its neighbours it passes id as a key field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Order {
    companion object {
        val type = ObjectType(
            "Order", listOf("id"), emptyList(), emptyList()
        )
    }
}
