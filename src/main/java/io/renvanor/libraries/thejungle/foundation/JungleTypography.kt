/*
 * Groups the four text style families that make up the theme's typography.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.runtime.Immutable

@Immutable
data class JungleTypography(
    val display: Display,
    val heading: Heading,
    val label: Label,
    val paragraph: Paragraph
)
