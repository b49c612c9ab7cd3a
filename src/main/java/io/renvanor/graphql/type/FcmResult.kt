package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * rawValue must equal the server string; unmatched values fall to UNKNOWN__.
 */
enum class FcmResult(val rawValue: String) {
    FAILED("FAILED"),

    SUCCESSFUL("SUCCESSFUL"),

    /**
     * An enum value that fallbacks when the current client doesn't know about a case from the backend.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Only the two schema values appear here, without UNKNOWN__.
         */
        val type = EnumType(
            name = "FcmResult",
            values = listOf("FAILED", "SUCCESSFUL")
        )
    }
}
