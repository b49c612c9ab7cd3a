/*
 * Lists the visual styles a banner or message card can take, and maps each one to a full colour
 * set covering container, content, icon, text and border. The mapping is composable because two
 * branches read the jungle palette from a composition local, so it can only be called during
 * composition.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable
import io.renvanor.customer.uicore.theme.ThemeColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors

internal enum class BannerVariant {
    Primary,
    Secondary,
    Warning,
    Success;

    /**
     * Because colorsFor is declared inside this named companion, callers need the companion's
     * member in scope or imported to call it on a variant.
     */
    companion object BannerVariantColors {

        /**
         * The when covers all four variants exhaustively, so adding a variant will not compile
         * until a colour set is added here.
         */
        @Composable
        fun BannerVariant.colorsFor(): ButtonThemeColors =
            when (this) {
                BannerVariant.Primary -> ButtonThemeColors(
                    colors = ButtonColors(
                        containerColor = ThemeColors.Secondary,
                        contentColor = ThemeColors.Surface
                    ),
                    iconTint = ThemeColors.Surface,
                    textTint = ThemeColors.Surface,
                    borderColor = ThemeColors.OnPrimary
                )

                // Uses the same container as Primary but a Border content colour, and its border
                // comes from palette slot18 instead of OnPrimary.
                BannerVariant.Secondary -> ButtonThemeColors(
                    colors = ButtonColors(
                        containerColor = ThemeColors.Secondary,
                        contentColor = ThemeColors.Border
                    ),
                    iconTint = ThemeColors.Surface,
                    textTint = ThemeColors.Surface,
                    borderColor = LocalJungleColors.current.slot18
                )
                // The only variant whose icon and text are tinted with ThemeColors.Disabled.
                BannerVariant.Warning -> ButtonThemeColors(
                    colors = ButtonColors(
                        containerColor = ThemeColors.OnSurface,
                        contentColor = ThemeColors.Border
                    ),
                    iconTint = ThemeColors.Disabled,
                    textTint = ThemeColors.Disabled,
                    borderColor = ThemeColors.OnPrimary
                )
                // The container and both tints come from palette slots, with slot6 shared by icon
                // and text, while content and border stay on ThemeColors.
                BannerVariant.Success -> ButtonThemeColors(
                    colors = ButtonColors(
                        containerColor = LocalJungleColors.current.slot1,
                        contentColor = ThemeColors.Border
                    ),
                    iconTint = LocalJungleColors.current.slot6,
                    textTint = LocalJungleColors.current.slot6,
                    borderColor = ThemeColors.OnPrimary
                )
            }
    }
}
