/*
 * Converts the favorite-product-id query response between JSON and typed data. The outer adapter
 * handles the one favoriteProductsInStore field and delegates each list element to an inner
 * adapter, which reads and writes a single id string. Unlike the required fields in the other
 * adapters, the list may stay null: if the field never appears, the result is built with a null
 * list and no exception.
 */
package io.renvanor.graphql.adapter

import androidx.compose.foundation.lazy.j0
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.facebook.internal.security.b
import io.renvanor.graphql.FavoriteProductIdListQuery.Data as FavoriteProductIdListQueryData
import io.renvanor.graphql.FavoriteProductIdListQuery.Data.FavoriteProductsInStore

object FavoriteProductsInStoreAdapter: Adapter<FavoriteProductIdListQueryData> {
    val RESPONSE_NAMES = b.M("favoriteProductsInStore")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteProductIdListQueryData {
        var _favoriteProductsInStore: MutableList<FavoriteProductsInStore>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // reads the optional list of favourite products
                0 -> _favoriteProductsInStore =
                    j0.c(ObjectAdapter(FavoriteProductAdapter, false), reader, customScalarAdapters)
                        as MutableList<FavoriteProductsInStore>?
                else -> break
            }
        }
        return FavoriteProductIdListQueryData(
            favoriteProductsInStore = _favoriteProductsInStore
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteProductIdListQueryData) {
        // The name is written unconditionally, so the output always carries this key whatever the
        // list holds.
        writer.name("favoriteProductsInStore")
        // writes the optional list of favourite products
        androidx.compose.ui.unit.b.g(ObjectAdapter(FavoriteProductAdapter, false))
            .toJson(writer, customScalarAdapters, value.favoriteProductsInStore)
    }
    object FavoriteProductAdapter: Adapter<FavoriteProductsInStore> {
        /**
         * The JSON key is id, and the code keeps it in the local _productId before passing it back
         * as id, so the local name differs from the key.
         */
        val RESPONSE_NAMES = b.M("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                FavoriteProductsInStore {
            var _productId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each element object must contain id; any other selectName result ends the
                    // loop.
                    0 -> _productId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A list element without id makes the !! throw NullPointerException, which fails the
            // whole list read.
            return FavoriteProductsInStore(
                id = _productId!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoriteProductsInStore
        ) {
            // Only the id pair is written; the braces around each element come from the
            // ObjectAdapter wrapper built in the outer toJson.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
