// Stand-in for the Google Places SDK (not served by a registry): an autocomplete prediction.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

class AutocompletePrediction(val placeId: String, private val fullText: String) {
    fun getFullText(style: CharacterStyle?): SpannableString = SpannableString(fullText)

    /** The place's name: the full text up to its first ", ". */
    fun getPrimaryText(style: CharacterStyle?): SpannableString = SpannableString(fullText.substringBefore(", "))

    /** Where the place lies: the full text after its first ", " (empty when there is none). */
    fun getSecondaryText(style: CharacterStyle?): SpannableString = SpannableString(fullText.substringAfter(", ", ""))
}
