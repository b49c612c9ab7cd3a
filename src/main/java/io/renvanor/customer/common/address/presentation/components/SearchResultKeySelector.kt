/*
 * Supplies each search result's key by returning its placeId and ignoring the list index, so two
 * results with the same placeId get the same key.
 */
package io.renvanor.customer.common.address.presentation.components

import io.renvanor.customer.common.address.presentation.model.AddressSearchResult

object SearchResultKeySelector : Function2<Int, AddressSearchResult, String> {
    override fun invoke(index: Int, addressSearchResult: AddressSearchResult): String {
        return addressSearchResult.placeId
    }
}
