/*
 * Builds the cart header: a title from cart_items_title, the item count text and a remove-all
 * button that sends CartScreenAction.RemoveAll, followed by a Spacer built from grid1_5.
 * showHeader folds checks of its two parameters into dirty flags, uses them to decide between
 * building the header and calling x(), creates the remove-all callback only under the conditions
 * below, and finally registers a restart block that calls showHeader again with the same
 * arguments.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.u1
import androidx.compose.runtime.i
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutHeaders
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

fun showHeader(
    itemCountText: String,
    processAction: (CartScreenAction) -> Unit,
    composer: i,
    changed: Int
) {
    var dirty = changed
    val composerImpl = composer.o(-1799925992)
    if ((changed and 14) == 0) {
        dirty = dirty or (if (composerImpl.I(itemCountText)) 4 else 2)
    }
    // The same check for processAction in bits 4-6 (mask 112), adding 32 or 16.
    if ((changed and 112) == 0) {
        dirty = dirty or (if (composerImpl.I(processAction)) 32 else 16)
    }
    // Mask 91 keeps bits 0, 1, 3, 4 and 6; the header is built unless the result is exactly 18
    // (both parameters marked 2 and 16, bit 0 clear) and r() returns true.
    if (!((dirty and 91) == 18 && composerImpl.r())) {
        val modifier = androidx.compose.ui.h.a.b
        val dimensionsLocal = JungleDimensionsProvider.LocalJungleDimensions
        val title = androidx.compose.animation.a.e(
            modifier,
            (composerImpl.K(dimensionsLocal) as JungleDimensions).grid3,
            composerImpl, 0, R.string.cart_items_title, composerImpl
        )
        val removeAllText = androidx.appcompat.c.T(R.string.common_remove_all, composerImpl)
        composerImpl.e(1157296644)
        val actionChanged: Boolean = composerImpl.I(processAction)
        var onRemoveAll: Any? = composerImpl.e0()
        if (actionChanged || onRemoveAll === i.a.a) {
            onRemoveAll = { processAction(CartScreenAction.RemoveAll) }
            composerImpl.H0(onRemoveAll)
        }
        composerImpl.T(false)
        // dirty shl 3 and 112 moves the itemCountText bits up three places, so 4 becomes 32 and 2
        // becomes 16.
        CheckoutHeaders.SubtitleWithButton(
            title, itemCountText, removeAllText, onRemoveAll as () -> Unit,
            androidx.appcompat.f.y(
                modifier,
                (composerImpl.K(dimensionsLocal) as JungleDimensions).grid2,
                0.0f,
                2
            ), composerImpl, dirty shl 3 and 112, 0
        )
        androidx.compose.foundation.layout.Spacer(
            u1.j(
                modifier,
                (composerImpl.K(dimensionsLocal) as JungleDimensions).grid1_5
            ), composerImpl,
            0
        )
    } else {
        composerImpl.x()
    }
    val endRestartGroup = composerImpl.W()
    if (endRestartGroup != null) {
        // The restart block passes the caller's original changed with bit 0 set, not dirty.
        endRestartGroup.d = { restartedComposer: i, _: Int ->
            showHeader(itemCountText, processAction, restartedComposer, changed or 1)
        }
    }
}
