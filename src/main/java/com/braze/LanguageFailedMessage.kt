package com.braze

/**
 * We failed to set the desired locale as the language.
 */
internal class LanguageFailedMessage(private val language: String?) : Function0<String> {
    /**
     * A null language is printed as the text "null".
     */
    override operator fun invoke() = "Failed to set language to: $language"
}
