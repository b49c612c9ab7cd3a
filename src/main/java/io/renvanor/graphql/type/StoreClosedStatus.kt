package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue must equal the schema value; UNKNOWN__ covers unlisted ones.
 */
enum class StoreClosedStatus(val rawValue: String) {
    CLOSED("CLOSED"),

    TEMPORARILY_CLOSED("TEMPORARILY_CLOSED"),

    /**
     * An enum value that fallbacks when the current client doesn't know about a case from the backend.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is client-only and is not part of this list.
         */
        val type = EnumType(
            name = "StoreClosedStatus",
            values = listOf("CLOSED", "TEMPORARILY_CLOSED")
        )
    }
}
