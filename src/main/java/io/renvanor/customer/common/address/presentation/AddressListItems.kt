package io.renvanor.customer.common.address.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import io.renvanor.customer.common.address.domain.model.DeliveryArea

/**
 * A composable lambda that represents a single item in a list of addresses in the UI.
 *
 * @property addresses The list of DeliveryArea to display.
 */
class AddressListItems(
    private val addresses: List<DeliveryArea>,
    private val onAddressClick: ((DeliveryArea) -> Unit)?,
    private val onDeleteClick: () -> Unit,
    private val selectedIndexes: List<Int>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * A hand-written composable item, so the changed flags, skipping and groups must follow
     * Compose's calling convention.
     */
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Skip recomposition when neither the item scope nor the index has changed.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // index must be within addresses, or this throws.
        val address = addresses[index]
        // Click handler is remembered and recreated only when one of the callbacks changes.
        val onClick: ((DeliveryArea) -> Unit)? = if (onAddressClick != null) {
            // The group key must stay fixed so the remembered handler lines up across
            // recompositions.
            composer.startReplaceableGroup(511388516)
            val invalid = composer.changed(onAddressClick) or composer.changed(onDeleteClick)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                val addressClick = onAddressClick
                val deleteClick = onDeleteClick
                // The delete callback always runs before the address callback.
                remembered = { area: DeliveryArea ->
                    deleteClick()
                    addressClick(area)
                }
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            remembered as (DeliveryArea) -> Unit
        } else {
            // With no address callback the row gets no click handler.
            null
        }
        AddressRow(address, onClick, composer, 8, 0)

        // The divider is skipped only when index equals addresses.lastIndex, so the last
        // address row gets none.
        val isNotLastItem = index != addresses.lastIndex
        if (isNotLastItem) {
            Divider(null, 0L, 0f, 0f, composer, 0, 15)
        }
    }
}
