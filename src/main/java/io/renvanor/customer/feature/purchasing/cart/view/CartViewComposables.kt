/*
 * Holds shared content blocks of the cart screen, each created once when the object is initialised
 * by passing a fixed integer and a lambda to a.B. The blocks are a spacer item, a divider
 * placeholder, a carousel that works out an item width from three columns and hands it to
 * CartItemsRowLambda, a footer that places the carousel above a spacer, and a title chip.
 * footerLambda uses carouselLambda, and each CartRowItemLambda inside the carousel uses
 * dividerLambda, so these properties link into one tree with spacerLambda leading the row.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.u1
import androidx.compose.material.Typography
import androidx.compose.material.f9
import androidx.compose.runtime.i
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.ChipComponent
import io.renvanor.customer.uicore.extensions.OverlayComponent
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.MutableThemeColors
import io.renvanor.customer.uicore.theme.ThemeTypography
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

object CartViewComposables {
    /**
     * Draws a Spacer built from grid3 unless changed and 0x51 equals 16 and r() returns true.
     */
    val spacerLambda = com.google.android.gms.common.wrappers.a.B(-996838527, { _: androidx.compose.foundation.lazy.g, composer: i, changed: Int ->
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.x()
        } else {
            androidx.compose.foundation.layout.Spacer(
                u1.o(androidx.compose.ui.h.a.b, (composer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).grid3),
                composer, 0
            )
        }
    }, false)

    /**
     * Content of each CartRowItemLambda: a k.a layout whose modifier is made from grid1 and passed
     * through OverlayComponent.placeholder with true; the skip test uses mask 0xb and the value 2.
     */
    val dividerLambda = com.google.android.gms.common.wrappers.a.B(1607850588, { composer: i, changed: Int ->
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.x()
        } else {
            androidx.compose.foundation.layout.k.a(OverlayComponent.placeholder(u1.g(androidx.appcompat.f.w(androidx.compose.ui.h.a.b, (composer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).grid1)), true), composer, 0)
        }
    }, false)

    val carouselLambda = com.google.android.gms.common.wrappers.a.B(1178807523, { BoxScope: androidx.compose.foundation.layout.q, composer: i, changed: Int ->
        val flags = if ((changed and 0xe) == 0) changed or (if (composer.I(BoxScope)) 4 else 2) else changed
        // Mask 0x5b keeps bits 0, 1, 3, 4 and 6; a result of 18 means the scope bits read 2 and
        // bit 4 is set, and only then, with r() true, is the carousel skipped.
        if ((flags and 0x5b) == 18 && composer.r()) {
            composer.x()
        } else {
            val dimensionsLocal = JungleDimensionsProvider.LocalJungleDimensions
            val grid2 = (composer.K(dimensionsLocal) as JungleDimensions).grid2
            val grid3 = (composer.K(dimensionsLocal) as JungleDimensions).grid3
            composer.e(-492369756)
            var rememberedWidth = composer.f()
            val empty = i.a.a
            // The width is computed only when the value read back equals i.a.a; otherwise the
            // value read back is cast to unit.e and used as is.
            if (rememberedWidth == empty) {
                // Width of one carousel item: three per row, minus the spacings
                val columns = 3f
                // For example, with a() at 360, grid3 at 16 and grid2 at 8: (360 - 48 - 8) / 3 =
                // 304 / 3 ≈ 101.33.
                rememberedWidth = androidx.compose.ui.unit.e((BoxScope.a() - grid3 * columns - grid2) / columns)
                composer.B(rememberedWidth)
            }
            composer.F()
            val itemWidth = (rememberedWidth as androidx.compose.ui.unit.e).b
            val widthKey = androidx.compose.ui.unit.e(itemWidth)
            val spacingKey = androidx.compose.ui.unit.e(grid2)
            composer.e(511388516)
            val keysChanged = composer.I(widthKey) or composer.I(spacingKey)
            var rowContent = composer.f()
            if (keysChanged || rowContent == empty) {
                // The row content is rebuilt when either key reports a change or nothing was read
                // back, taking the computed width first and grid2 second.
                rowContent = CartItemsRowLambda(itemWidth, grid2)
                composer.B(rowContent)
            }
            composer.F()

            androidx.compose.foundation.lazy.f.b(null, null, null, false, null, null, null, false, rowContent as (androidx.compose.foundation.lazy.m0) -> Unit, composer, 0, 255)
        }
    }, false)

    /**
     * Footer item: the carousel inside p.a, then a Spacer built from grid3; it skips under the
     * same 0x51 test as spacerLambda.
     */
    val footerLambda = com.google.android.gms.common.wrappers.a.B(478081293, { _: androidx.compose.foundation.lazy.g, composer: i, changed: Int ->
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.x()
        } else {
            androidx.compose.foundation.layout.p.a(null, null, false, carouselLambda, composer, 3072, 7)
            androidx.compose.foundation.layout.Spacer(u1.j(androidx.compose.ui.h.a.b, (composer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).grid3), composer, 0)
        }
    }, false)

    /**
     * Title chip with the checkout_cart_screen_title string, the bodyLarge style made from the
     * f9.a_7 Typography and the primary color of AppTheme.LocalColors; the remaining chip
     * arguments are passed as 0, null or false.
     */
    val titleLambda = com.google.android.gms.common.wrappers.a.B(-920707902, { composer: i, changed: Int ->
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.x()
        } else {
            val title = androidx.appcompat.c.T(R.string.checkout_cart_screen_title, composer)
            composer.e(161041656)
            val colors = composer.K(AppTheme.LocalColors) as MutableThemeColors
            composer.F()
            val color = colors.primary
            ChipComponent.Chip(title, null, ThemeTypography.bodyLarge((composer.K(f9.a_7) as Typography), composer), color, 0L, 0f, null, null, null, false, composer, 0, 1010)
        }
    }, false)

    init {
        // Uses the same 0xb test as titleLambda; when it passes, FreeProductsList receives 6, 0
        // and the base modifier.
        com.google.android.gms.common.wrappers.a.B(-1254146388, { composer: i, changed: Int ->
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.x()
            } else {
                FreeProductsList(6, 0, composer, androidx.compose.ui.h.a.b)
            }
        }, false)
    }

}
