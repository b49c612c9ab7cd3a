/*
 * On click, runs three steps in order: focusManager.b(false), then onClearCallback(false), then
 * onAddressSelected with the label captured when AddressDropdownMenuLambda built this item.
 */
package io.renvanor.customer.common.address.presentation.components

import io.renvanor.customer.common.address.presentation.model.AddressLabel
import kotlin.jvm.internal.Lambda

/** Clears the focus, closes the dropdown and reports the chosen label. */
class DeleteItemClickLambda(
    @JvmField val focusManager: androidx.compose.ui.focus.i,
    @JvmField val onClearCallback: (Boolean) -> Unit,
    @JvmField val onAddressSelected: (AddressLabel) -> Unit,
    @JvmField val label: AddressLabel
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        focusManager.b(false)
        onClearCallback(false)
        onAddressSelected(label)
    }
}
