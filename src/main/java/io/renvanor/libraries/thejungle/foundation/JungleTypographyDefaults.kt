/*
 * Defines the typography scale by copying one base style into every text style, changing only font
 * family, size, line height and weight. Display styles use a single bold display face, while
 * headings, labels and paragraphs use a six-face text family. The result is exposed through a
 * composition local that ProvideJungleTheme fills.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import com.dravirel.getgoodys.R

/**
 * Static local with a throwing default, so reading it where ProvideJungleTheme has provided no
 * value fails at once with this message. Because it is static, changing the provided value
 * recomposes the whole providing subtree rather than only the readers.
 */
internal val LocalJungleTypography =
    staticCompositionLocalOf<JungleTypography> { error("No JungleTypography provided") }

/**
 * Holds only a bold, upright face. Every display style requests FontWeight.Bold, so each one
 * matches this face exactly, and being private, only this file uses it.
 */
private val renvanorFontFamily = FontFamily(
    Font(resId = R.font.renvanor_bold, weight = FontWeight.Bold, style = FontStyle.Normal),
)

/**
 * Has three weights, Normal, Medium and Bold, each upright and italic, and these are the only
 * weights the styles below request. A request for another weight, such as SemiBold, is resolved by
 * Compose to the nearest listed face. It is public because JungleTheme also passes it to Material
 * as the default font family.
 */
val gilroyFontFamily = FontFamily(
    Font(resId = R.font.gilroy_medium, weight = FontWeight.Medium, style = FontStyle.Normal),
    Font(resId = R.font.gilroy_medium_italic, weight = FontWeight.Medium, style = FontStyle.Italic),
    Font(resId = R.font.gilroy_regular, weight = FontWeight.Normal, style = FontStyle.Normal),
    Font(resId = R.font.gilroy_regular_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(resId = R.font.gilroy_bold, weight = FontWeight.Bold, style = FontStyle.Normal),
    Font(resId = R.font.gilroy_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
)

/**
 * Built once, when the top-level value is first read. Every style is a copy of the base, so a
 * change to the base style reaches all of them. Only the leaf TextStyles differ; the nesting of
 * Display, Heading, Label and Paragraph just groups them by role and size.
 */
val DefaultJungleTypography: JungleTypography = run {
    // includeFontPadding = false drops Android's extra font padding, so the box height comes from
    // lineHeight alone. Center alignment with Trim.None splits any extra line height evenly above
    // and below the glyphs, on the first and last lines too. For example, label.m puts 14sp text
    // on a 16sp line, giving 1sp above and 1sp below.
    val baseStyle = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    )

    // Display sizes step down by 8sp from 56 to 24, then by 4sp to 16, with line height equal to
    // font size so no extra space is added. Headings run from 48 to 20 with line height 4sp above
    // the size. Labels keep tight lines, e.g. 18 on 24 and 10 on 12, and only s and xs add a
    // regular weight. Paragraphs use looser lines for running text: 18 on 28, 16 on 24, 14 on 20
    // and 12 on 18, each in medium and regular.
    JungleTypography(
        display = Display(
            extraExtraLarge = baseStyle.copy(
                fontFamily = renvanorFontFamily,
                fontSize = 56.sp,
                lineHeight = 56.sp,
                fontWeight = FontWeight.Bold
            ),
            extraLarge = baseStyle.copy(
                fontFamily = renvanorFontFamily,
                fontSize = 48.sp,
                lineHeight = 48.sp,
                fontWeight = FontWeight.Bold
            ),
            large = baseStyle.copy(
                fontFamily = renvanorFontFamily,
                fontSize = 40.sp,
                lineHeight = 40.sp,
                fontWeight = FontWeight.Bold
            ),
            medium = baseStyle.copy(
                fontFamily = renvanorFontFamily,
                fontSize = 32.sp,
                lineHeight = 32.sp,
                fontWeight = FontWeight.Bold
            ),
            small = baseStyle.copy(
                fontFamily = renvanorFontFamily,
                fontSize = 24.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Bold
            ),
            extraSmall = baseStyle.copy(
                fontFamily = renvanorFontFamily,
                fontSize = 20.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Bold
            ),
            extraExtraSmall = baseStyle.copy(
                fontFamily = renvanorFontFamily,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Bold
            )
        ),
        heading = Heading(
            extraLarge = baseStyle.copy(
                fontFamily = gilroyFontFamily,
                fontSize = 48.sp,
                lineHeight = 52.sp,
                fontWeight = FontWeight.Bold
            ),
            large = baseStyle.copy(
                fontFamily = gilroyFontFamily,
                fontSize = 40.sp,
                lineHeight = 44.sp,
                fontWeight = FontWeight.Bold
            ),
            medium = baseStyle.copy(
                fontFamily = gilroyFontFamily,
                fontSize = 32.sp,
                lineHeight = 36.sp,
                fontWeight = FontWeight.Bold
            ),
            small = baseStyle.copy(
                fontFamily = gilroyFontFamily,
                fontSize = 24.sp,
                lineHeight = 28.sp,
                fontWeight = FontWeight.Bold
            ),
            extraSmall = baseStyle.copy(
                fontFamily = gilroyFontFamily,
                fontSize = 20.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Bold
            )
        ),
        label = Label(
            xl = LabelBoldMediumFontWeight(
                bold = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Bold
                ),
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Medium
                )
            ),
            l = LabelBoldMediumFontWeight(
                bold = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold
                ),
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Medium
                )
            ),
            m = LabelBoldMediumFontWeight(
                bold = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 14.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 14.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            ),
            s = LabelBoldMediumRegularFontWeight(
                bold = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Bold
                ),
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Medium
                ),
                regular = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            ),
            xs = LabelBoldMediumRegularFontWeight(
                bold = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 10.sp,
                    lineHeight = 12.sp,
                    fontWeight = FontWeight.Bold
                ),
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 10.sp,
                    lineHeight = 12.sp,
                    fontWeight = FontWeight.Medium
                ),
                regular = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 10.sp,
                    lineHeight = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        ),
        paragraph = Paragraph(
            extraLarge = ParagraphFontWeight(
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 18.sp,
                    lineHeight = 28.sp,
                    fontWeight = FontWeight.Medium
                ),
                regular = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 18.sp,
                    lineHeight = 28.sp,
                    fontWeight = FontWeight.Normal
                )
            ),
            large = ParagraphFontWeight(
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Medium
                ),
                regular = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Normal
                )
            ),
            medium = ParagraphFontWeight(
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Medium
                ),
                regular = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Normal
                )
            ),
            small = ParagraphFontWeight(
                medium = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Medium
                ),
                regular = baseStyle.copy(
                    fontFamily = gilroyFontFamily,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        )
    )
}
