/*
 * Turns each delivery-areas state into a navigation callback, so the screen reacts to state
 * changes without holding navigation logic.
 */
package io.renvanor.customer.feature.onboarding.guest.presentation

import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.DeliveryAreasState.DeliveryAreasStateBase
import kotlinx.coroutines.flow.FlowCollector

internal class GuestMapEventCollector(
    private val onBack: () -> Unit,
    private val onNavigateHome: () -> Unit
) : FlowCollector<DeliveryAreasState> {
    override suspend fun emit(value: DeliveryAreasState) {
        // Empty and loading states do nothing, idle calls onBack, and error calls onNavigateHome.
        when (value) {
            is DeliveryAreasStateBase.DeliveryAreasEmpty,
            DeliveryAreasStateBase.DeliveryAreasLoading -> {}
            is DeliveryAreasStateBase.DeliveryAreasIdle -> onBack()
            is DeliveryAreasStateBase.DeliveryAreasError -> onNavigateHome()
        }
    }
}
