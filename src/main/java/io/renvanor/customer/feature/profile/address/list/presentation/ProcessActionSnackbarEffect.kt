/*
 * Deletes the confirmed address, then reloads the list and sends Queued on success, or sends Shown
 * on failure.
 */
package io.renvanor.customer.feature.profile.address.list.presentation

import io.renvanor.customer.core.snackbar.SnackbarEvent

private suspend fun AddressListViewModel.processActionSnackbarEffect(action: AddressListAction.Confirmable) {
  // Any other Confirmable type throws ClassCastException here.
  val addressId = (action as AddressListAction.ConfirmAddressIdAction.ConfirmAddressId).addressId
  if (addressLocalStore.deleteAddress(addressId)) {
    loadAddresses()
    mainSnackbarChannel.send(SnackbarEvent.Queued)
  } else {
    mainSnackbarChannel.send(SnackbarEvent.Shown)
  }
}
