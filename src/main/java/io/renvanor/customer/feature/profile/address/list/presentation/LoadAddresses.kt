/*
 * Fetches the current customer's addresses, keeps them in customerAddressList and publishes them,
 * default first, as the Content state. A missing customer id or default address sends
 * NavigateBack, and a failed fetch sends an error snackbar.
 */
package io.renvanor.customer.feature.profile.address.list.presentation

import androidx.compose.foundation.lazy.v0
import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.address.domain.AddressResult
import io.renvanor.customer.common.address.presentation.AddressListEvent
import io.renvanor.customer.common.address.presentation.AddressListViewState
import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.common.address.presentation.model.SelectedAddressState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.launch

internal fun AddressListViewModel.loadCustomerAddresses() {
  viewModelScope.launch {
    val customerId = customerRepository.getCurrentProfile()?.customerId
    if (customerId == null) {
      // trySend does not suspend and its result is ignored, so the effect is lost if the channel
      // cannot take it at once.
      effectChannel.trySend(AddressListEffect.NavigationEffect.NavigateBack)
      return@launch
    }

    // On failure an error snackbar is shown; the state and customerAddressList keep their previous
    // values, and the screen loads again when it restarts.
    when (val result = addressRepository.getAll(customerId)) {
      is AddressResult.AddressListResult.Fail -> {
        eventChannel.send(SnackbarEvent.Error)
        return@launch
      }
      is AddressResult.AddressListResult.Success -> {
        // Set before the default check, so the list stays updated even when the screen then
        // navigates back; entries that v0.F maps to null are dropped.
        customerAddressList = result.addresses.mapNotNull { v0.F(it) }
      }
    }
    val defaultAddressId = customerRepository.getAddress()?.id
    if (defaultAddressId == null) {
      effectChannel.trySend(AddressListEffect.NavigationEffect.NavigateBack)
      return@launch
    }

    // checkNotNull throws on an address without id, ending the load. In the sort, false orders
    // before true: a default B (label ordinal 1) with A (2) and C (0) gives B, C, A.
    val addresses = customerAddressList.map { address ->
      Address(
        id = checkNotNull(address.id),
        street = address.street,
        zipCode = address.postalCode,
        city = address.city,
        name = addressLocalSource.localizeAddressName(address.name),
        details = address.details.orEmpty(),
        location = address.location,
        label = addressLocalSource.resolveAddressType(address.name)
      )
    }
      // Default address first, then by label
      .sortedWith(compareBy({ it.id != defaultAddressId }, { it.label.ordinal }))
    // Each load resets the quick edit and the dialog to their closed states.
    mutableState.value = AddressListViewState.Content(
      defaultAddressId = defaultAddressId,
      addressList = addresses,
      quickEditViewState = SelectedAddressState.Empty,
      dialogState = AddressListEvent.DismissEvent
    )
  }
}
