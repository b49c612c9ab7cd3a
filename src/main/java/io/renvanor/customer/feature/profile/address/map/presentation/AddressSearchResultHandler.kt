/*
 * Builds a callback that wraps each chosen AddressSearchResult in an OnSelect search event and
 * forwards it to onAction.
 */
package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent2
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult

internal fun addressSearchResultHandler(
    onAction: (AddressEvent2) -> Unit,
): (AddressSearchResult) -> Unit = {
    onAction(AddressEvent2.SearchEvent.OnSelect(it))
}
