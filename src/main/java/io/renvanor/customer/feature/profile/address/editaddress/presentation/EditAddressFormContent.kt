/*
 * Lays out the edit-address form as a full-width column padded on start, top and end by grid_0_25
 * from LocalJungleDimensions, with no bottom padding. The shared address fields come first and the
 * address details section follows. Field callbacks reach the caller as AddressEvent values through
 * onEvent, while the details section reports EditAddressEvent values through onAction.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import io.renvanor.customer.common.address.presentation.AddressDetailsViewState
import io.renvanor.customer.common.address.presentation.AddressEvent
import io.renvanor.customer.common.address.presentation.components.addressForm
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Edit address form: the shared address fields followed by [AddressDetailsContent].
 */
@Composable
internal fun EditAddressFormContent(
    state: AddressDetailsViewState,
    onEvent: (AddressEvent) -> Unit,
    onAction: (EditAddressEvent) -> Unit,
    focusRequester: FocusRequester,
) {
    Column(
        modifier = com.google.firebase.a.c(
            Modifier
                .fillMaxWidth()
                .padding(
                    PaddingValues(
                        start = LocalJungleDimensions.current.grid_0_25,
                        top = LocalJungleDimensions.current.grid_0_25,
                        end = LocalJungleDimensions.current.grid_0_25,
                    ),
                ),
            com.google.firebase.a.b(),
        ),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        val context = LocalContext.current
        val address = state.addressForm.address
        val isAddressLoading = state.isAddressLoading

        // Five of the lambda arguments all send AddressEvent.Back. Only the argument after the
        // third lambda is an EditAddressFormContentCallback, and it is the only one that gets the
        // Android context read above.
        addressForm(
            address,
            isAddressLoading,
            { onEvent(AddressEvent.Back) },
            { onEvent(AddressEvent.Back) },
            { onEvent(AddressEvent.Back) },
            EditAddressFormContentCallback(context, onEvent),
            { onEvent(AddressEvent.Back) },
            { onEvent(AddressEvent.Back) },
        )

        // Drawn below the address fields in the same column. It receives the focusRequester that
        // EditAddressScreenContent remembers, so the requester survives recomposition of this
        // form.
        AddressDetailsContent(
            focusRequester,
            state,
            onAction,
        )
    }
}
