/*
 * Closes the software keyboard whenever the attached list scrolls, while leaving every scroll and
 * fling delta to the list itself.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Velocity

// Hides the software keyboard as soon as the list is scrolled, without consuming any scroll.
class KeyboardHidingNestedScrollConnection(
    private val keyboardController: SoftwareKeyboardController?,
) : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // This runs on every pre-scroll event, not just the first; with a null controller nothing
        // is hidden.
        keyboardController?.hide()
        // Returning zero consumes nothing, so the child list still receives the full available
        // delta.
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset = Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity = Velocity.Zero
}
