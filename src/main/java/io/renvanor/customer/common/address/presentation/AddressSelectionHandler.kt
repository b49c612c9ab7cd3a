/*
 * Forwards each AddressSearchResult unchanged to onSelect, wrapping that callback as its own
 * function object.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.model.AddressSearchResult

class AddressSelectionHandler(val onSelect: (AddressSearchResult) -> Unit) : (AddressSearchResult) -> Unit {
    override fun invoke(it: AddressSearchResult) {
        onSelect(it)
    }
}
