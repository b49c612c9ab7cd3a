package io.renvanor.libraries.thejungle.foundation

import androidx.activity.p

object JungleColors {

    // Basic neutrals

    val Black = p.k(0xFF000000)
    val White = p.k(0xFFFFFFFF)

    // Hues and their light tints

    val Blue = p.k(0xFF4346DE)
    val BlueLight = p.k(0xFFECECFC)
    val Lime = p.k(0xFFC8FF4E)
    val Green = p.k(0xFF18A469)
    val GreenLight = p.k(0xFFE6FDF4)
    val Red = p.k(0xFFFF2C2C)
    val RedLight = p.k(0xFFFFEEED)
    val Orange = p.k(0xFFFF9250)
    val OrangeLight = p.k(0xFFFFF4ED)

    // Greys, named by their lightness in percent

    val Grey30 = p.k(0xFF4C4C4C)
    val Grey46 = p.k(0xFF757575)
    val Grey78 = p.k(0xFFC8C8C8)
    val Grey89 = p.k(0xFFE3E3E3)
    val Grey97 = p.k(0xFFF8F8F8)

    // Translucent black and white, named by their alpha in percent

    val Black75 = p.k(0xBF000000)
    val Black50 = p.k(0x80000000)
    /**
     * These literals fit in Int, while the 0x80000000-and-up literals above are Long.
     */
    val Black25 = p.j(0x40000000)
    val Black10 = p.j(0x1A000000)
    val White75 = p.k(0xBFFFFFFF)
    val White50 = p.k(0x80FFFFFF)
    val White25 = p.j(0x40FFFFFF)
    val White10Alpha = p.j(0x1AFFFFFF)

    val contentColor = White
}
