package io.renvanor.libraries.thejungle.foundation

/**
 * Four ParagraphFontWeight values; copy() can replace one and keep the rest.
 */
data class Paragraph(
    val xl: ParagraphFontWeight,
    val l: ParagraphFontWeight,
    val m: ParagraphFontWeight,
    val s: ParagraphFontWeight
)
