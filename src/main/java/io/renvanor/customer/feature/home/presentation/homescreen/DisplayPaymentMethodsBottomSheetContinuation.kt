/*
 * Suspending continuation that, when invoked, sends the Back navigation event on the view model's
 * event channel and does nothing else.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.feature.home.presentation.homescreen.NavigationEvent as HomeEvent
import kotlinx.coroutines.CoroutineScope

private class DisplayPaymentMethodsBottomSheetContinuation(
    private val viewModel: HomeScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(HomeEvent.Back)
    }
}
