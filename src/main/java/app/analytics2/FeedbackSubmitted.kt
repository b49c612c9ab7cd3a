/*
 * Builds feedback properties. Sentiment goes in as "positive" or "negative", tags as a JSON array
 * string such as ["slow","cold"], and the comment only when it is non-null.
 */
package app.analytics2

import com.segment.analytics.Properties
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FeedbackSubmitted(
    val positive: Boolean,
    val tags: List<String>,
    val comment: String?
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("feedbackGiven", if (positive) "positive" else "negative")
        put("feedbackTags", Json.encodeToString(tags))
        comment?.let { put("comment", it) }
    }
}
