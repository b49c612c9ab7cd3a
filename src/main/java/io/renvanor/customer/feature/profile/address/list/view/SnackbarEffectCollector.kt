package io.renvanor.customer.feature.profile.address.list.view

import androidx.compose.material.SnackbarHostState
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel

/**
 * showSnackbar suspends until dismissal, so events are shown one at a time.
 */
private suspend fun AddressListViewModel.snackbarEffectCollector(
  snackbarHostState: SnackbarHostState,
) = events.collect {
  snackbarHostState.showSnackbar(message = it::class.java.name)
}

/**
 * The address list's messages, shown on the screen's own snackbar host.
 */
internal suspend fun SnackbarEffectCollector(
  viewModel: AddressListViewModel,
  snackbarHostState: SnackbarHostState,
) = viewModel.snackbarEffectCollector(snackbarHostState)
