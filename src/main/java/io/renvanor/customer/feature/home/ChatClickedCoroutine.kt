/*
 * Suspend block that calls customerServiceRepository.update with null and acts on the result.
 * Updated tracks a CustomerSupportContactedEvent and then sends Dismissed on thankYouChannel.
 * NoNetwork and NotUpdated put an error dialog into the screen state.
 */
package io.renvanor.customer.feature.home

import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.customerservice.domain.UpdateConversationUseCase
import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState
import io.renvanor.customer.feature.profile.presentation.tracking.CustomerServiceOpenedEvent as CustomerSupportContactedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ChatClickedCoroutine(private val viewModel: HomeScreenContainerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updateResult = viewModel.customerServiceRepository.update(null)
        when (updateResult) {
            UpdateConversationUseCase.UpdateResult.Updated -> {
                viewModel.profileTracker.analytics.track(CustomerSupportContactedEvent(null, 3))
                viewModel.thankYouChannel.send(HomeScreenContainerViewModel.HomeScreenEffect.Dismissed)
            }
            UpdateConversationUseCase.UpdateResult.NoNetwork -> {
                // update applies the copy atomically on the flow, so changes from other coroutines
                // are kept and only the dialog field is replaced.
                viewModel.mutableState.update {
                    it.copy(
                        customerServiceDialogState = DialogState.Error(R.string.common_connection_error_message),
                    )
                }
            }
            // NotUpdated gets its own message; any other result falls to the empty else and
            // changes nothing.
            UpdateConversationUseCase.UpdateResult.NotUpdated -> {
                viewModel.mutableState.update {
                    it.copy(
                        customerServiceDialogState = DialogState.Error(R.string.customer_service_error),
                    )
                }
            }
            else -> {}
        }
    }
}
