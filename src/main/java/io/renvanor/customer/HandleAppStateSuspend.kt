/*
 * Passes the given app state unchanged to the view model's relay publisher.
 */
package io.renvanor.customer

import io.renvanor.customer.common.appstaterelay.AppState

internal suspend fun handleAppStateSuspend(viewModel: CustomerViewModel, appState: AppState) {
    viewModel.appStateRelayPublisher.emitState(appState)
}
