/*
 * Records a selected store as its id and name, and both are always present.
 */
package app.analytics2

import com.segment.analytics.Properties

class StoreSelected(
    val storeId: String,
    val storeName: String
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("storeId", storeId)
        put("storeName", storeName)
    }

}
