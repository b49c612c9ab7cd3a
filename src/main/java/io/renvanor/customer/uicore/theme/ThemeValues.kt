package io.renvanor.customer.uicore.theme

import androidx.compose.ui.unit.dp

/** Widest a full-width button grows on large screens. */
val ButtonMaxWidth = 480.dp

/** Background of a disabled primary button. */
val DisabledButtonColor = ThemeColors.Disabled

/** Background of the inverse button variant, drawn on dark surfaces. */
val InverseButtonColor = ThemeColors.OnPrimary

/** Text colour of a field's error message. */
val ErrorTextColor = ThemeColors.Error

/** Default tint of the cart button icons. */
val IconTintDefault = ThemeColors.PrimaryVariant

/** Background and text of the info badge. */
val InfoBadgeBackground = ThemeColors.Surface
val InfoBadgeText = ThemeColors.Background

/** Lowest height of a snackbar. */
val SnackbarMinHeight = 48.dp

/** Size of a loading indicator shown on its own. */
val LoadingIndicatorSize = 48.dp

/** Label colour of the Facebook sign-in button. */
val FacebookColor = ThemeColors.Primary

/** Accent of the customer's name in the profile greeting. */
val NameAccentColor = ThemeColors.Background
