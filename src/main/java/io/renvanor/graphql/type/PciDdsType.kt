package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue must match the schema spelling exactly, including case.
 */
enum class PciDdsType(val rawValue: String) {
    ADYEN_ENCRYPTION("ADYEN_ENCRYPTION"),

    HTTPS("HTTPS"),

    /**
     * An enum value that fallbacks when the current client doesn't know about a case from the backend.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only schema values, so UNKNOWN__ is left out.
         */
        val type = EnumType(
            name = "PciDdsType",
            values = listOf("ADYEN_ENCRYPTION", "HTTPS")
        )
    }
}
