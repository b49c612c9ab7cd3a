/*
 * Lazy-list item body that, unless skipped, lays out an action row through kotlin.jvm.internal.k.f
 * with both click callbacks and then a Spacer below it. Both calls take spacing read from
 * LocalJungleDimensions.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

internal class LazyActionItem(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val changed: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        // Skips only when flags masked by 0x51 equal 16 and the composer is skipping: flags 0x10
        // skips, while 0x11 masks to 0x11 and renders.
        if (flags and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val dimensionsLocal = JungleDimensionsProvider.LocalJungleDimensions
            val paddedModifier = androidx.appcompat.f.y(
                Modifier,
                (composer.consume(dimensionsLocal) as JungleDimensions).grid2,
                0f,
                2
            )
            // Masking shifted with 0x1C00 and 0x380 moves bits 0x3F0 of changed up three places,
            // so changed 0x80 passes 0x400.
            val shifted = changed shl 3
            kotlin.jvm.internal.k.f(
                shifted and 0x1C00 or (shifted and 0x380),
                2,
                composer,
                paddedModifier,
                null,
                onPrimaryClick,
                onSecondaryClick
            )
            androidx.compose.foundation.layout.Spacer(
                u1.j(
                    u1.h(Modifier, 1f),
                    (composer.consume(dimensionsLocal) as JungleDimensions).grid3
                ),
                composer,
                0
            )
        }
    }
}
