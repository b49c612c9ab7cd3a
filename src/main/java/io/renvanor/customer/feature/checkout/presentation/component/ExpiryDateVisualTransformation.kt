/*
 * Formats an expiry date as month/year for a text field. The constructor's date is cut to four
 * characters, a slash is inserted after the second, and the offset mapping moves cursor positions
 * across that slash. The shown text always comes from the constructor value, and the incoming text
 * only bounds the cursor positions.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

//represent expiry date as "04/05"
class ExpiryDateVisualTransformation(private val expiryDate: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {

        val clippedDate = if (expiryDate.length >= 4) expiryDate.substring(0, 4) else expiryDate

        var out = ""
        for (i in clippedDate.indices) {
            out += clippedDate[i]
            if (i == 1) out += "/"
        }

        // moves cursor positions past the inserted slash
        val offsetMapping = object : OffsetMapping {
            // Original offsets 0 and 1 stay put and later ones move one to the right, so for
            // "0425" offset 3 maps to 4 in "04/25".
            override fun originalToTransformed(offset: Int): Int =
                (if (offset <= 1) offset else offset + 1).coerceAtMost(out.length)

            override fun transformedToOriginal(offset: Int): Int =
                (if (offset <= 2) offset else offset - 1).coerceAtMost(text.length)
        }

        return TransformedText(
            AnnotatedString(out),
            offsetMapping
        )
    }

    /**
     * Two instances are equal when they hold the same date.
     */
    override fun equals(other: Any?) = (other is ExpiryDateVisualTransformation) && other.expiryDate == expiryDate
    override fun hashCode() = expiryDate.hashCode()
}
