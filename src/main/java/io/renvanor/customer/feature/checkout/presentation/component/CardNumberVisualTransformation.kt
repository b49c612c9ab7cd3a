package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

//represent card number as "4111 1111 1111 1111"
class CardNumberVisualTransformation(private val cardNumber: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {

        // Only the first sixteen digits are shown; longer input is cut off.
        val clippedNumber = cardNumber.take(16)

        // A space goes after every fourth digit but the last group: "41111111" shows as "4111 1111".
        val out = clippedNumber.chunked(4).joinToString(" ")

        // moves cursor positions past the inserted spaces
        val offsetMapping = object : OffsetMapping {
            // Each full group before the offset adds one space: 4 maps to 4, 5 maps to 6.
            override fun originalToTransformed(offset: Int): Int =
                (offset + (offset - 1).coerceAtLeast(0) / 4).coerceAtMost(out.length)

            // Each space before the shown position is taken off again: 6 maps to 5.
            override fun transformedToOriginal(offset: Int): Int =
                (offset - offset / 5).coerceAtMost(text.length)
        }

        return TransformedText(AnnotatedString(out), offsetMapping)
    }
}
