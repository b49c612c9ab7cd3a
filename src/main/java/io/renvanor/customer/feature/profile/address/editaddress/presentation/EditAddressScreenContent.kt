/*
 * Wraps the edit-address form in a Material Scaffold and passes the state and both callbacks
 * straight through to it.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import io.renvanor.customer.common.address.presentation.AddressDetailsViewState
import io.renvanor.customer.common.address.presentation.AddressEvent

/**
 * Root content of the edit address screen, hosting [EditAddressFormContent].
 */
@Composable
fun EditAddressScreenContent(
    state: AddressDetailsViewState,
    onAction: (EditAddressEvent) -> Unit,
    onEvent: (AddressEvent) -> Unit,
) {
    // remember keeps one FocusRequester for the life of this composition. The requester handed
    // down to the details section is therefore not replaced on recomposition.
    val focusRequester = remember { FocusRequester() }
    Scaffold {
        EditAddressFormContent(
            state = state,
            onEvent = onEvent,
            onAction = onAction,
            focusRequester = focusRequester,
        )
    }
}
