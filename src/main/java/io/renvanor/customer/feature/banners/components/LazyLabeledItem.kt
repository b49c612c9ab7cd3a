/*
 * Lazy-list item body that, unless flags and 0x51 equal 16 while the composer is skipping, draws
 * BannerComponents.BannerImage with the captured label and progress supplier.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class LazyLabeledItem(
    private val changed: Int,
    private val changedFlags: Int,
    private val label: String,
    private val progress: () -> Float
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        if (flags and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // changed 0x6 with changedFlags 0x20000 gives 0x6 or 0x20, which is 0x26.
            BannerComponents.BannerImage(
                this.changed and 0xE or (this.changedFlags shr 12 and 0x70),
                composer,
                label,
                progress
            )
        }
    }
}
