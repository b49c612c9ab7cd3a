/*
 * Keeps two lazy-list item bodies as values on an object. PlaceholderItemContent and
 * LoadingItemContent draw the same thing, a full-width spacer grid2 tall, so each one only adds a
 * gap to the list.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

object LazyItemComposables {

    val placeholderItem = com.google.android.gms.common.wrappers.a.B(-707795664, PlaceholderItemContent(), false)
    val loadingItem = com.google.android.gms.common.wrappers.a.B(-1618675407, LoadingItemContent(), false)
}

class PlaceholderItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Composes unless the flags masked with 81 equal 16 while the composer is skipping; in
        // that case the spacer already in the composition is kept.
        if ((changed and 81) != 16 || !composer.skipping) {
            androidx.compose.foundation.layout.Spacer(
                Modifier
                    .fillMaxWidth(1f)
                    .height(JungleDimensionsProvider.LocalJungleDimensions.current.grid2),
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

class LoadingItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Uses the same skip rule and spacer as the placeholder item, so the two items look
        // identical on screen.
        if ((changed and 81) != 16 || !composer.skipping) {
            androidx.compose.foundation.layout.Spacer(
                Modifier
                    .fillMaxWidth(1f)
                    .height(JungleDimensionsProvider.LocalJungleDimensions.current.grid2),
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
