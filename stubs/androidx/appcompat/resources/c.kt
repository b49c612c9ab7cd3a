// Stands in for an R8-merged helper class under the name androidx.appcompat.resources.c: `m`
// starts a new section of the Beagle debug menu and hands back its running number; `q` and `u` are
// the project's text highlighters (the first occurrence of a part drawn in a span style).
package androidx.appcompat.resources

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

object c {
    private var sections = 0

    @JvmStatic
    fun m(): Int = ++sections

    /** The text with the part's first occurrence in style. */
    fun q(text: String, part: String, style: SpanStyle): AnnotatedString = buildAnnotatedString {
        append(text)
        u(this, text, part, style)
    }

    /** Styles the part's first occurrence in text, which the builder already holds. */
    fun u(builder: AnnotatedString.Builder, text: String, part: String, style: SpanStyle) {
        val start = text.indexOf(part)
        if (part.isNotEmpty() && start >= 0) builder.addStyle(style, start, start + part.length)
    }
}
