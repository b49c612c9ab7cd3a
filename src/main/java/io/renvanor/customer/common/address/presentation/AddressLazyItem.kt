/*
 * Renders one entry of a lazy address list: it looks up the address at the given index and shows
 * it as an AddressCard whose placement animates when items move. The card is marked selected when
 * its id matches selectedId. Edit goes straight to onEdit, and selection goes through an
 * AddressSelectAction bound to that address.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.presentation.components.AddressCard
import io.renvanor.customer.common.address.presentation.model.Address

class AddressLazyItem(
    private val addresses: List<Address>,
    private val selectedId: String,
    private val onEdit: (Address) -> Unit,
    private val changedFlags: Int,
    private val onSelect: (Address) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var param = changed
        // Unknown change bits are filled in by asking the composer. 4 or 32 mean the scope or
        // index changed, and 2 or 16 mean unchanged, so a first pass ends up with 4 and 32 and
        // never skips.
        if (param and 14 == 0) {
            param = param or if (composer.changed(itemScope)) 4 else 2
        }
        if (param and 112 == 0) {
            param = param or if (composer.changed(index)) 32 else 16
        }
        // Skip when neither the item scope nor the index changed
        if (param and 731 != 146 || !composer.skipping) {
            // index must lie within addresses; an out-of-range index throws
            // IndexOutOfBoundsException.
            val address = addresses[index]
            val modifier = with(itemScope) {
                // A spring with stiffness 400 moves the card to its new slot when the list order
                // changes.
                Modifier.animateItemPlacement(
                    spring(stiffness = 400.0f, visibilityThreshold = IntOffset.VisibilityThreshold)
                )
            }
            AddressCard(
                address = address,
                editLabel = stringResource(R.string.common_button_edit, composer, 0),
                modifier = modifier,
                isSelected = address.id == selectedId,
                onEdit = onEdit,
                onSelect = AddressSelectAction(onSelect, address),
                composer = composer,
                changed = ((changedFlags shr 3) and 0xe000) or 8,
                defaultsChanged = 0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
