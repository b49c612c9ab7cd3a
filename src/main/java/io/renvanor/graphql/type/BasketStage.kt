package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Unlike sibling enums, the companion exposes no type property.
 */
enum class BasketStage(val rawValue: String) {
    BASKET("BASKET"),

    CHECKOUT("CHECKOUT"),

    /**
     * An enum value that fallbacks when the current client doesn't know about a case from the backend.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init {
            // The enum type is built but not kept.
            EnumType(
                name = "BasketStage",
                values = listOf("BASKET", "CHECKOUT")
            )
        }
    }
}
