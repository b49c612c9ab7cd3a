package com.braze

/**
 * The country passed was invalid
 */
internal object CountryInvalidMessage : Function0<String> {
    /**
     * Non-blank means whitespace-only countries also fail the rule stated here.
     */
    override fun invoke() =
        "Invalid country parameter: country is required to be non-blank. Not setting country."
}
