/*
 * Holds every argument of one AddressScreen call so the screen can be run again from a plain
 * (Composer, Int) function value.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult

class AddressScreenWrapper(
    private val uiState: MapViewState,
    private val onBack: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onAddressSelected: (Coordinates) -> Unit,
    private val onDismiss: () -> Unit,
    private val onQueryChange: (String) -> Unit,
    private val onEvent: (AddressSearchResult) -> Unit,
    private val onEdit: () -> Unit,
    private val onAddNew: () -> Unit,
    private val modifier: Modifier,
    private val onClose: () -> Unit,
    private val changedFlags: Int,
    private val sizeFlags: Int,
    private val extraFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Bit 1 is OR-ed into changedFlags to force recomposition. sizeFlags and extraFlags pass
     * through unchanged, and changed is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are positional, and six callbacks share the type () -> Unit. Swapping onBack,
        // onConfirm, onDismiss, onEdit, onAddNew or onClose still compiles but wires the wrong
        // action, so the order must follow AddressScreen's parameter list.
        AddressScreen(
            uiState,
            onBack,
            onConfirm,
            onAddressSelected,
            onDismiss,
            onQueryChange,
            onEvent,
            onEdit,
            onAddNew,
            modifier,
            onClose,
            composer,
            changedFlags or 1,
            sizeFlags,
            extraFlags
        )
    }
}
