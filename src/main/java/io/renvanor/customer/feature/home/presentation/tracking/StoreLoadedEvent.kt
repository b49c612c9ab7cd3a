/*
 * Screen analytics event for a loaded store that packs its name, id, ETA, collections, product
 * sections and open flag into event properties.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties

/**
 * The fields are private and only feed the property bag built in the superclass call, so they are
 * fixed once the event is constructed.
 */
data class StoreLoadedEvent(
    private val storeName: String,
    private val storeId: String,
    private val eta: String,
    private val collections: String,
    private val productSections: String,
    private val storeOpen: Boolean,
) : Event(
    name = "Store Loaded",
    type = EventType.Screen,
    properties = PookieProperties().apply {
        putString("storeName", storeName)
        putString("storeId", storeId)
        putString("eta", eta)
        putString("collections", collections)
        putString("productSections", productSections)
        /**
         * This boolean is written under the key "StoreOpen", and its capital letter differs from
         * the other keys.
         */
        putBoolean("StoreOpen", storeOpen)
    },
)
