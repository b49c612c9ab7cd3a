/*
 * Builds a screen-type "Collection Clicked" event for a category tapped on home, sending the
 * category's id and name under collection keys plus its position and the total count.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

/**
 * The primary constructor is private, so callers must use the secondary one and pass the name
 * last.
 */
data class HomeCategoryClickedEvent private constructor(
    val categoryId: String,
    val categoryName: String,
    val position: Int,
    val totalCollections: Int
) : Event(
    name = "Collection Clicked",
    type = EventType.Screen,
    properties = PookieProperties().apply {
        putString("source", "home")
        putString("collectionId", categoryId)
        putString("collectionName", categoryName)
        putNumber("position", position)
        putNumber("totalCollections", totalCollections)
    }
) {
    // Public argument order differs from the property order used by equals, hashCode and toString.
    constructor(
        categoryId: String,
        position: Int,
        totalCollections: Int,
        categoryName: String
    ) : this(categoryId, categoryName, position, totalCollections)
}
