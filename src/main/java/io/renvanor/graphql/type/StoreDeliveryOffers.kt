/*
 * Static Apollo descriptor for StoreDeliveryOffers, with empty key, interface and embedded field
 * lists; the suppression allows the internal constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

class StoreDeliveryOffers {
    companion object {
        val type = ObjectType(
            "StoreDeliveryOffers", emptyList(), emptyList(), emptyList()
        )
    }
}
