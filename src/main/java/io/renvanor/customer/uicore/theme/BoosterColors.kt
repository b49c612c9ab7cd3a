package io.renvanor.customer.uicore.theme

/** Fill of the booster progress bar. */
val BoosterProgressColor = ThemeColors.Border
