/*
 * Indicator content for the category tab row. It builds a modifier from the tab positions and the
 * pager state, reads the theme dimensions, and passes gridX0_5, the OnBackground color and that
 * modifier to z7.a_7.b.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.appcompat.c
import androidx.compose.material.z7
import androidx.compose.runtime.Composer
import androidx.compose.ui.h
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.l
import com.google.accompanist.pager.o
import io.renvanor.customer.uicore.theme.ThemeColors
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/** Draws the tab indicator following the pager position. */
class CategoryTabRowContent(
    val pagerState: PagerState,
) : (List<*>, Composer, Int) -> Unit {
    /**
     * There is no skip branch and changed is never read, so every call rebuilds the modifier and
     * reads LocalDimensions again.
     */
    override fun invoke(tabPositions: List<*>, composer: Composer, changed: Int) {
        val indicatorModifier = c.K(h.a.b, o(tabPositions, l.g, pagerState))
        val dimensions: JungleDimensions = composer.consume(JungleDimensionsProvider.LocalDimensions)
        z7.a_7.b(dimensions.gridX0_5, 4096, 0, ThemeColors.OnBackground, composer, indicatorModifier)
    }
}
