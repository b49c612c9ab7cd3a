/*
 * Builds a callback that turns each search string it receives into an AddressEvent2 OnSearch
 * event.
 */
package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent2

internal fun addressSearchQueryHandler(
    onAction: (AddressEvent2) -> Unit,
): (String) -> Unit = {
    onAction(AddressEvent2.SearchEvent.OnSearch(it))
}
