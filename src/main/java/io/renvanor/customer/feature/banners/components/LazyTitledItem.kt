/*
 * Lazy-list item body that, unless skipped, builds a modifier chain from u1.h, the theme
 * background color and two grid spacings. It then draws BannerContentParts.TitleWithDescription
 * with the captured title, subtitle and image URL.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.ThemeColors
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

internal class LazyTitledItem(
    private val title: String,
    private val subtitle: String,
    private val imageUrl: String,
    private val changed: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        if (flags and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fullWidthModifier = u1.h(Modifier, 1f)
            // Theme colors are read inside their own replaceable group
            composer.startReplaceableGroup(161041656)
            val colors = composer.consume(AppTheme.LocalColors) as ThemeColors
            // endReplaceableGroup must pair with the start above, and leaving it out unbalances
            // the composer's groups.
            composer.endReplaceableGroup()
            val backgroundModifier = com.google.android.gms.common.wrappers.a.r(fullWidthModifier, colors.backgroundColor())
            val dimensionsLocal = JungleDimensionsProvider.LocalJungleDimensions
            // grid2 and grid3 are read from the same LocalJungleDimensions value and passed in
            // that order.
            val descriptionModifier = androidx.appcompat.f.x(
                backgroundModifier,
                (composer.consume(dimensionsLocal) as JungleDimensions).grid2,
                (composer.consume(dimensionsLocal) as JungleDimensions).grid3
            )
            // Shifting right by 3 and masking with 0xE, 0x70 and 0x380 keeps bits 0x1FF0 of
            // changed, so changed 0x70 passes 0xE.
            val shifted = this.changed shr 3
            BannerContentParts.TitleWithDescription(
                title,
                subtitle,
                imageUrl,
                descriptionModifier,
                composer,
                shifted and 0xE or (shifted and 0x70) or (shifted and 0x380)
            )
        }
    }
}
