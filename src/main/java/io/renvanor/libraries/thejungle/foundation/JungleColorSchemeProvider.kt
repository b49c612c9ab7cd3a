package io.renvanor.libraries.thejungle.foundation

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal used to pass the [JungleColorScheme] down the tree; ProvideJungleTheme fills it.
 */
val LocalJungleColors = staticCompositionLocalOf<JungleColorScheme> {
    error("No JungleColorScheme provided")
}

/**
 * The scheme JungleTheme applies: slot1 is the content colour, slot2 the colour on primary, slot3
 * the primary, slot5 the secondary, slot8 the error and slot25 the background, as JungleTheme maps
 * them onto Material; the other slots take the rest of the [JungleColors] palette.
 */
internal val DefaultJungleColors = JungleColorScheme(
    slot1 = 0xFF000000,
    slot2 = 0xFFFFFFFF,
    slot3 = 0xFF4346DE,
    slot4 = 0xFFECECFC,
    slot5 = 0xFFC8FF4E,
    slot6 = 0xFF18A469,
    slot7 = 0xFFE6FDF4,
    slot8 = 0xFFFF2C2C,
    slot9 = 0xFFFFEEED,
    slot10 = 0xFFFF9250,
    slot11 = 0xFFFFF4ED,
    slot12 = 0xFF000000,
    slot13 = 0xFF4C4C4C,
    slot14 = 0xFF757575,
    slot15 = 0xFF4C4C4C,
    slot16 = 0xFF757575,
    slot17 = 0xFFC8C8C8,
    slot18 = 0xFFE3E3E3,
    slot19 = 0xFFF8F8F8,
    slot20 = 0xBF000000,
    slot21 = 0x80000000,
    slot22 = 0x40000000,
    slot23 = 0x1A000000,
    slot24 = 0xFFF8F8F8,
    slot25 = 0xFFFFFFFF
)
