/*
 * Renders the cart's header row as a lazy list item: the booster banner taken from the given
 * CartScreenState, with a grid3 spacer above it and a grid1 spacer below it, both sized from
 * LocalJungleDimensions.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenState
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlin.jvm.internal.Lambda

class ProductHeaderItem(private val header: CartScreenState) :
    Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        itemView: Int
    ) {
        // Only bits 0x51 of itemView count. For example, 0x12 masks to 0x10, so the group is
        // skipped if the composer is skipping. 0x11 stays 0x11, so the item is redrawn.
        val flag = itemView.and(0x51)
        if (flag == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Spacer(Modifier.height(LocalJungleDimensions.current.grid3))
            // BoosterBanner always gets flags 8, whatever itemView holds.
            BoosterBanner(boosterView = header.boosterBanner, composer = composer, changed = 8)
            Spacer(Modifier.height(LocalJungleDimensions.current.grid1))
        }
    }
}
