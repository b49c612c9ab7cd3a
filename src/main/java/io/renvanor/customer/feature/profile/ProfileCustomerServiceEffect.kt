/*
 * Asks the view model to refresh once, then calls onOpenChat for each OpenChat event; other events
 * are ignored.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel

suspend fun ProfileCustomerServiceEffect(
    viewModel: CustomerServiceViewModel,
    onOpenChat: () -> Unit,
) {
    viewModel.processAction(CustomerServiceViewModel.CustomerServiceAction.Refresh)
    // Returns only when eventFlow completes or the calling coroutine is cancelled.
    viewModel.eventFlow.collect { event ->
        if (event is CustomerServiceViewModel.CustomerServiceEvent.OpenChat) {
            onOpenChat()
        }
    }
}
