/*
 * Builds a screen-type analytics event named Collection Clicked, copying its constructor values
 * into PookieProperties when the event is created; source defaults to "collection" unless the
 * caller passes another value.
 */
package io.renvanor.customer.feature.categorydetails.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

internal data class CategoryClickedEvent(
    val source: String = "collection",
    val categoryId: String,
    val categoryName: String,
    val position: Int,
    val totalCollections: Int,
) : Event(
        name = "Collection Clicked",
        type = EventType.Screen,
        properties =
            PookieProperties().apply {
                putString("source", source)
                /**
                 * The category id and name go out under collection-named keys, so the property
                 * names differ from the field names.
                 */
                putString("collectionId", categoryId)
                putString("collectionName", categoryName)
                /**
                 * position and totalCollections are sent as numbers, not strings.
                 */
                putNumber("position", position)
                putNumber("totalCollections", totalCollections)
            },
    )
