package ch

import kotlinx.serialization.Serializable

/** One product line in an Adjust event's "content" parameter. */
@Serializable
data class ContentItem(val id: String, val quantity: Int)
