package io.renvanor.customer.common.address.presentation

import androidx.compose.runtime.Composer
import io.renvanor.customer.common.address.presentation.model.Address

class AddressItemComposable(
    private val address: Address,
    private val onEdit: (Address) -> Unit,
    private val onDelete: (Address) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Reruns AddressItem with the captured arguments. OR-ing in bit 1 forces a recompose
        // instead of a skip, and changed is ignored.
        AddressItem(address, onEdit, onDelete, composer, changedFlags or 1)
    }
}
