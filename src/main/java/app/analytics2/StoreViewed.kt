/*
 * Builds properties for a viewed store. Name, id and open state are always put, collections go in
 * as a JSON string, and eta is added only when it is non-null.
 */
package app.analytics2

import analytics.models.Collection as Collection2
import analytics.models.Store
import com.segment.analytics.Properties
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class StoreViewed(
    val store: Store,
    val eta: String?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("storeName", store.name)
        put("storeId", store.id)
        put("storeOpen", store.open)
        // An empty collection list leaves the key out instead of sending "[]".
        if (store.collections.isNotEmpty()) {
            put(
                "collections",
                Json.encodeToString(ListSerializer(Collection2.serializer()), store.collections)
            )
        }
        eta?.let { put("eta", it) }
    }
}
