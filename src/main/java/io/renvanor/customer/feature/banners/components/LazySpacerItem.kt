/*
 * Lazy-list item body that places a Spacer whose u1.j argument is read from height.value each time
 * it runs, not when the item is constructed.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.j1
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.e

internal class LazySpacerItem(
    private val height: j1<e>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        // Uses the same skip rule as the other item bodies, so flags 16 skips while the composer
        // is skipping.
        if (flags and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.foundation.layout.Spacer(
                u1.j(Modifier, height.value.b),
                composer,
                0
            )
        }
    }
}
