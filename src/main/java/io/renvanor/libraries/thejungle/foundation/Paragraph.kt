/*
 * Groups four ParagraphFontWeight sets, from extraLarge down to small, as one value.
 */
package io.renvanor.libraries.thejungle.foundation

data class Paragraph(
    val extraLarge: ParagraphFontWeight,
    val large: ParagraphFontWeight,
    val medium: ParagraphFontWeight,
    val small: ParagraphFontWeight
)
