/*
 * Routes the view model's navigation effects to screen callbacks for as long as the screen is at
 * least started.
 */
package io.renvanor.customer.feature.profile.address.list.view

import io.renvanor.customer.feature.profile.address.list.presentation.AddressListAction
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListEffect
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * The wrapper below passes sourceScreen as addressId, navigateToMap as onSave and
 * navigateToEditAddress as onDelete.
 */
private suspend fun AddressListViewModel.navigationEffectCollector(
  lifecycleOwner: LifecycleOwner,
  addressId: String,
  onDismiss: () -> Unit,
  onSave: () -> Unit,
  onDelete: () -> Unit,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
  // repeatOnLifecycle reruns this block each time the screen reaches STARTED, so Initialize is
  // sent again after every return to the foreground.
  processAction(AddressListAction.Initialize(addressId))
  // collect never completes by itself; it stops only when the lifecycle falls below STARTED and
  // the block is cancelled.
  effects.collect {
    when (it) {
      is AddressListEffect.NavigationEffect.NavigateBack -> onDismiss()
      is AddressListEffect.NavigationEffect.NavigateToAddAddress -> onSave()
      is AddressListEffect.NavigationEffect.NavigateToUpdateAddress -> onDelete()
    }
  }
}

/**
 * The address list's navigation, as the screen starts it: back, the map to add an address, or the
 * address to edit.
 */
internal suspend fun NavigationEffectCollector(
  lifecycleOwner: LifecycleOwner,
  viewModel: AddressListViewModel,
  sourceScreen: String,
  navigateBack: () -> Unit,
  navigateToMap: () -> Unit,
  navigateToEditAddress: () -> Unit,
) = viewModel.navigationEffectCollector(lifecycleOwner, sourceScreen, navigateBack, navigateToMap, navigateToEditAddress)
