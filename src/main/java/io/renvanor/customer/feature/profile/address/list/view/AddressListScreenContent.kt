/*
 * Adapts the address list composable into a function object taking a Composer and an Int, so it
 * can be passed where composable content is expected.
 */
package io.renvanor.customer.feature.profile.address.list.view

import androidx.compose.material.n6
import androidx.compose.runtime.Composer
import io.renvanor.customer.common.address.presentation.AddressListViewState
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListAction

class AddressListScreenContent(
    val addressListState: AddressListViewState,
    val snackbarHostState: n6,
    val onAction: (AddressListAction) -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on are changedFlags with bit 0x1 forced on, so 4 becomes 5, instead of
        // the changed argument.
        AddressList(
            addressListState,
            snackbarHostState,
            onAction,
            composer,
            changedFlags or 0x1
        )
    }
}
