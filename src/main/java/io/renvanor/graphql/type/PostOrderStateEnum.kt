package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue must match the schema spelling; UNKNOWN__ catches unlisted values.
 */
enum class PostOrderStateEnum(val rawValue: String) {
    ARRIVING("ARRIVING"),

    DELIVERED("DELIVERED"),

    ON_THE_WAY("ON_THE_WAY"),

    PACKING("PACKING"),

    PICKING("PICKING"),

    /**
     * An enum value that fallbacks when the current client doesn't know about a case from the backend.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Values are listed alphabetically, not in delivery order; UNKNOWN__ is excluded.
         */
        val type = EnumType(
            name = "PostOrderStateEnum",
            values = listOf("ARRIVING", "DELIVERED", "ON_THE_WAY", "PACKING", "PICKING")
        )
    }
}
