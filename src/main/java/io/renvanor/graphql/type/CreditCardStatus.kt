package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * rawValue strings must match server values exactly, or decoding yields UNKNOWN__.
 */
enum class CreditCardStatus(val rawValue: String) {
    INVALID("INVALID"),

    THREEDS_PENDING("THREEDS_PENDING"),

    VALID("VALID"),

    /**
     * An enum value that fallbacks when the current client doesn't know about a case from the backend.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The list holds the three schema values, without the client-only UNKNOWN__.
         */
        val type = EnumType(
            name = "CreditCardStatus",
            values = listOf("INVALID", "THREEDS_PENDING", "VALID")
        )
    }
}
