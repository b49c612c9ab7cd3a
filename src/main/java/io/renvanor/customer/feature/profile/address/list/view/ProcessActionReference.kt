/*
 * Wraps the view model's processAction in a Function1 object, so it can be passed wherever an
 * (AddressListAction) -> Unit callback is expected.
 */
package io.renvanor.customer.feature.profile.address.list.view

import io.renvanor.customer.feature.profile.address.list.presentation.AddressListAction
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel

private class ProcessActionReference(private val viewModel: AddressListViewModel) :
  Function1<AddressListAction, Unit> {
  override operator fun invoke(action: AddressListAction) = viewModel.processAction(action)
}
