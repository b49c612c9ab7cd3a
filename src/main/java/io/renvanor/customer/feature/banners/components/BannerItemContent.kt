/*
 * Renders one lazy-list item: a TitleWithDescription for the stored title, subtitle and image URL,
 * then a spacer whose height comes from shared mutable state.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

class BannerItemContent(private val title: String,
                        private val subtitle: String,
                        private val imageUrl: String,
                        private val arg1Mask: Int,
                        private val mutableStateHeight: MutableState<Dp>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Composes unless the flags masked with 81 equal 16 while the composer is skipping; in
        // that case the item already in the composition is kept.
        if ((changed and 81) != 16 || !composer.skipping) {
            // Two-value padding: grid2 on the left and right, grid3 on the top and bottom.
            val mod = Modifier.padding(
                JungleDimensionsProvider.LocalJungleDimensions.current.grid2,
                JungleDimensionsProvider.LocalJungleDimensions.current.grid3
            )
            // The three masks combine to (arg1Mask shr 3) and 1022. For arg1Mask 8190 the shift
            // gives 1023 and the result is 1022, so the lowest shifted bit is dropped.
            TitleWithDescription(
                title = title,
                subtitle = subtitle,
                imageUrl = imageUrl,
                modifier = mod,
                composer = composer,
                // Moves the caller's change flags onto the three text parameters
                changed = (((arg1Mask shr 3) and 14) or ((arg1Mask shr 3) and 112) or ((arg1Mask shr 3) and 896))
            )
            androidx.compose.foundation.layout.Spacer(
                Modifier.height(mutableStateHeight.value),
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
