package ch

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Encodes the content lines of the old app's Adjust events. */
object AnalyticsEvents {
    /** The lines as a JSON array, e.g. [{"id":"sku-1","quantity":1}]. */
    @JvmStatic
    fun serialize(items: List<ContentItem>): String = Json.encodeToString(ListSerializer(ContentItem.serializer()), items)
}
