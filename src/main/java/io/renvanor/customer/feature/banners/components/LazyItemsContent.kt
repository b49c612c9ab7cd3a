/*
 * Lazy-list items body that builds a dirty mask for the scope and the index and skips when that
 * mask allows it. Otherwise it passes the item at the index, with the captured key, type, span and
 * content functions, to BannerContentParts.product_row.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class LazyItemsContent(
    private val items: List<Pair<*, *>>,
    private val keyFor: Function1<*, *>,
    private val typeFor: Function1<*, *>,
    private val spanFor: Function1<*, *>,
    private val itemContent: Function2<*, *, *>,
    private val changed: Int,
    private val changedFlags: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        // Records whether the scope and the index changed since the last composition
        var dirty = if (flags and 0xE == 0) {
            (if (composer.changed(scope)) 4 else 2) or flags
        } else {
            flags
        }
        // Index bits are computed only when flags leave 0x70 empty; with flags 0 and nothing
        // changed, dirty is 2 or 16, giving 18.
        if (flags and 0x70 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // 146 needs bit 0x80, which only flags can supply, so flags 0x80 with nothing changed
        // gives 0x92 and skips.
        if (dirty and 0x2DB == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val banner = items.get(index)
            if ((dirty and 0x70 or (dirty and 0xE)) and 0x281 == 128 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Bit 8 is always set, and changedFlags 2 adds 0x2000.
                val shifted = this.changed shr 18
                BannerContentParts.product_row(
                    banner,
                    keyFor,
                    typeFor,
                    spanFor,
                    itemContent,
                    composer,
                    shifted and 0x1C00 or (shifted and 0x70 or 8 or (shifted and 0x380)) or (0xE000 and (changedFlags shl 12))
                )
            }
        }
    }
}
