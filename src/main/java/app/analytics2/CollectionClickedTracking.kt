/*
 * Holds one static entry point whose lambda turns click details into Properties when EventFactory
 * invokes it.
 */
package app.analytics2

import com.segment.analytics.Properties

object CollectionClickedTracking {

    /**
     * Builds the "Collection Clicked" analytics event.
     */
    @JvmStatic fun trackCollectionClicked(
        source: CollectionSource,
        collectionId: String?,
        collectionName: String?,
        position: Int?,
        totalCollections: Int,
        storeName: String?
    ) = EventFactory.create("Collection Clicked") {
        Properties().apply {
            // Nullable values are put as they are, with no null check.
            put("collectionId", collectionId)
            put("collectionName", collectionName)
            put("position", position)
            put("totalCollections", totalCollections)
            put("storeName", storeName)
            // Sends the lowercased enum name, so HOME goes out as "home" and TABS as "tabs".
            put("clickedFrom", source.toString().lowercase())
        }
    }
}
