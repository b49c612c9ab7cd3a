package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

//represent credit card as "5900 0000 0000 0000 0000"
class CreditCardVisualTransformation(private val creditCardNumber: String) : VisualTransformation {
    /**
     * Only creditCardNumber is formatted; the text argument is used only to clamp cursor offsets
     * back into the field.
     */
    override fun filter(text: AnnotatedString): TransformedText {

        var out = ""
        for (i in creditCardNumber.indices) {
            out += creditCardNumber[i]
            // A space follows every fourth character except index 19, so "123456" shows as "1234
            // 56".
            if (i % 4 == 3 && i != 19) out += " "
        }

        // moves cursor positions past the inserted spaces
        val offsetMapping = object : OffsetMapping {
            // Adds one per inserted space before offset: original 6 maps to 6 + 1 = 7. The result
            // is clamped to out.length.
            override fun originalToTransformed(offset: Int): Int =
                (offset + (0 until offset).count { it % 4 == 3 && it != 19 }).coerceAtMost(out.length)

            // Picks the largest original offset whose shown position is not past this one, so
            // transformed 5 maps to 4. Offset 0 always maps to 0, so last never runs out of
            // candidates.
            override fun transformedToOriginal(offset: Int): Int =
                (0..creditCardNumber.length).last { originalToTransformed(it) <= offset }.coerceAtMost(text.length)
        }

        return TransformedText(
            AnnotatedString(out),
            offsetMapping
        )
    }

    /**
     * Two instances are equal when they hold the same number.
     */
    override fun equals(other: Any?) = (other is CreditCardVisualTransformation && other.creditCardNumber == creditCardNumber)
    override fun hashCode() = creditCardNumber.hashCode()
}
