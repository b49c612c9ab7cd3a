package com.braze

/**
 * The last name passed was invalid.
 */
internal object LastNameInvalidMessage : Function0<String> {
    /**
     * The rule is non-empty, unlike the non-blank rule stated for country.
     */
    override fun invoke() =
        "Invalid last name parameter: last name is required to be non-empty. Not setting last name."
}
