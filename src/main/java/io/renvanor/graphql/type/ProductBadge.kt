package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue must match the schema spelling exactly.
 */
enum class ProductBadge(val rawValue: String) {
    BACK_SOON("BACK_SOON"),

    DISCOUNT("DISCOUNT"),

    FEATURED("FEATURED"),

    /**
     * An enum value that fallbacks when the current client doesn't know about a case from the backend.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The list holds the schema values only, with UNKNOWN__ excluded.
         */
        val type = EnumType(
            name = "ProductBadge",
            values = listOf("BACK_SOON", "DISCOUNT", "FEATURED")
        )
    }
}
