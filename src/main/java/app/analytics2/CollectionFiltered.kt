/*
 * Records a filter applied to a collection. When invoked, it puts all four non-null strings into
 * Properties, each under its own name.
 */
package app.analytics2

import com.segment.analytics.Properties

class CollectionFiltered(
    val collectionId: String,
    val collectionName: String,
    val storeName: String,
    val collectionGroupFilter: String
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("collectionId", collectionId)
        put("collectionName", collectionName)
        put("storeName", storeName)
        put("collectionGroupFilter", collectionGroupFilter)
    }
}
