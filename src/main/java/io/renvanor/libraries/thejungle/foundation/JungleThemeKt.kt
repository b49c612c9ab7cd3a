/*
 * Sets up the app-wide theme in two layers. ProvideJungleTheme puts the jungle colors, typography,
 * dimensions and shapes into composition locals, and JungleTheme wraps it around a Material theme
 * built from the same defaults. Material components therefore read a palette and type scale mapped
 * from the jungle slots, while jungle code reads the locals directly. JungleTheme must be the
 * outer call so content can use both.
 */
package io.renvanor.libraries.thejungle.foundation

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember

/**
 * Entry point for screens. It takes no theme parameters, so it always applies the default colors,
 * dimensions, shapes and typography.
 */
@Composable
fun JungleTheme(
    content: @Composable () -> Unit
) {
    ProvideJungleTheme(
        colors = DefaultJungleColors,
        dimensions = DefaultJungleDimensions,
        shapes = DefaultJungleShapes
    ) {
        // Maps jungle slots onto Material roles, and one slot may back several roles; for example,
        // slot1 serves onSecondary, onBackground and onSurface. Shapes shift one step down:
        // Material small gets extraSmall, medium gets small and large gets medium. Material's own
        // theme provides body1 as the text style for content. Here that is
        // paragraph.large.regular, which replaces the label.xl.medium default set one level up.
        MaterialTheme(
            colors = Colors(
                primary = DefaultJungleColors.slot3,
                primaryVariant = DefaultJungleColors.slot3,
                secondary = DefaultJungleColors.slot5,
                secondaryVariant = DefaultJungleColors.slot5,
                background = DefaultJungleColors.slot25,
                surface = DefaultJungleColors.slot25,
                error = DefaultJungleColors.slot8,
                onPrimary = DefaultJungleColors.slot2,
                onSecondary = DefaultJungleColors.slot1,
                onBackground = DefaultJungleColors.slot1,
                onSurface = DefaultJungleColors.slot1,
                onError = DefaultJungleColors.slot2,
                isLight = true
            ),
            typography = Typography(
                defaultFontFamily = gilroyFontFamily,
                h1 = DefaultJungleTypography.heading.small,
                h2 = DefaultJungleTypography.heading.extraSmall,
                h3 = DefaultJungleTypography.label.m.medium,
                h4 = DefaultJungleTypography.label.s.regular,
                h5 = DefaultJungleTypography.label.xs.regular,
                h6 = DefaultJungleTypography.label.xs.regular,
                subtitle1 = DefaultJungleTypography.label.l.bold,
                subtitle2 = DefaultJungleTypography.label.m.bold,
                body1 = DefaultJungleTypography.paragraph.large.regular,
                body2 = DefaultJungleTypography.paragraph.medium.regular,
                button = DefaultJungleTypography.label.l.bold,
                caption = DefaultJungleTypography.label.xs.regular,
                overline = DefaultJungleTypography.label.xs.regular,
            ),
            shapes = Shapes(
                small = DefaultJungleShapes.extraSmall,
                medium = DefaultJungleShapes.small,
                large = DefaultJungleShapes.medium
            ),
            content = content
        )
    }
}

@Composable
fun ProvideJungleTheme(
    colors: JungleColorScheme,
    typography: JungleTypography = DefaultJungleTypography,
    dimensions: JungleDimensions,
    shapes: JungleShapes,
    content: @Composable () -> Unit
) {
    // remember keeps the instance until a call passes another scheme object, and then keeps that
    // one instead. The slot copy below writes the given values into that kept instance on every
    // recomposition.
    val jungleColors = remember(colors) { colors }
    // Copy every color of the given scheme into the remembered scheme
    jungleColors.slot1 = colors.slot1
    jungleColors.slot2 = colors.slot2
    jungleColors.slot3 = colors.slot3
    jungleColors.slot4 = colors.slot4
    jungleColors.slot5 = colors.slot5
    jungleColors.slot6 = colors.slot6
    jungleColors.slot7 = colors.slot7
    jungleColors.slot8 = colors.slot8
    jungleColors.slot9 = colors.slot9
    jungleColors.slot10 = colors.slot10
    jungleColors.slot11 = colors.slot11
    jungleColors.slot12 = colors.slot12
    jungleColors.slot13 = colors.slot13
    jungleColors.slot14 = colors.slot14
    jungleColors.slot15 = colors.slot15
    jungleColors.slot16 = colors.slot16
    jungleColors.slot17 = colors.slot17
    jungleColors.slot18 = colors.slot18
    jungleColors.slot19 = colors.slot19
    jungleColors.slot20 = colors.slot20
    jungleColors.slot21 = colors.slot21
    jungleColors.slot22 = colors.slot22
    jungleColors.slot23 = colors.slot23
    jungleColors.slot24 = colors.slot24
    jungleColors.slot25 = colors.slot25
    CompositionLocalProvider(
        LocalJungleColors provides jungleColors,
        LocalJungleTypography provides typography,
        LocalJungleDimensions provides dimensions,
        LocalJungleShapes provides shapes
    ) {
        // Gives content a default text style of label.xl.medium, 18sp on a 24sp line, unless an
        // inner provider sets another.
        ProvideTextStyle(typography.label.xl.medium, content)
    }
}

/**
 * The theme's values where the caller is composed, as the screens read them
 * (JungleTheme.dimensions, JungleTheme.grid), beside the [JungleTheme] composable that provides them.
 */
object JungleTheme {
    val dimensions: JungleDimensions
        @Composable @ReadOnlyComposable get() = LocalJungleDimensions.current

    /** The same dimensions, read for their grid steps. */
    val grid: JungleDimensions
        @Composable @ReadOnlyComposable get() = LocalJungleDimensions.current
}
