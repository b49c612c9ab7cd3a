/*
 * Opens the customer service conversation for the given id once the user is authenticated. A user
 * who is already logged in goes straight to updateConversation. Otherwise a login is attempted,
 * and on failure an error dialog is shown instead.
 */
package io.renvanor.customer.feature.postorder.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.postorder.presentation.uistate.DialogState
import io.renvanor.customer.feature.profile.customerservice.presentation.component.CustomerServiceState

internal class TrackAndNavigateCustomerServiceJob(private val viewModel: PostOrderViewModel, private val customerServiceId: String) {
    suspend fun run() {
        if (viewModel.authenticator.isLoggedIn()) {
            viewModel.updateConversation(customerServiceId)
            return
        }

        // Login is attempted only when isLoggedIn() returned false. A successful login leads to
        // the same updateConversation call as the early return.
        if (viewModel.authenticator.login()) {
            viewModel.updateConversation(customerServiceId)
        } else {
            // On the failure path, the error is logged and then a CustomerErrorServiceDialog is
            // shown with R.string.customer_service_error. No conversation is updated.
            timber.log.a.a_7.c("Error while trying to connect customer service")
            viewModel.showDialog(
                DialogState.CustomerErrorServiceDialog(
                    CustomerServiceState.ErrorState(R.string.customer_service_error)
                )
            )
        }
    }
}
