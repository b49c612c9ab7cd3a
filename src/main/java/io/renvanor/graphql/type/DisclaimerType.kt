package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * rawValue strings must match the server's enum names exactly to decode.
 */
enum class DisclaimerType(val rawValue: String) {
    FREE_DELIVERY("FREE_DELIVERY"),

    MOV("MOV"),

    SMALL_ORDER_FEE("SMALL_ORDER_FEE"),

    US_ALCOHOL("US_ALCOHOL"),

    /**
     * An enum value that fallbacks when the current client doesn't know about a case from the backend.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is excluded because the server never sends it.
         */
        val type = EnumType(
            name = "DisclaimerType",
            values = listOf("FREE_DELIVERY", "MOV", "SMALL_ORDER_FEE", "US_ALCOHOL")
        )
    }
}
