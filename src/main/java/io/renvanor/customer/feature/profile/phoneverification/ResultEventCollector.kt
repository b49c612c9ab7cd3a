/*
 * Maps each one-shot view-model event to the matching navigation callback supplied by the screen.
 * The screen collects eventFlow with this collector inside LaunchedEffect, so callbacks run on
 * that coroutine.
 */
package io.renvanor.customer.feature.profile.phoneverification

import kotlinx.coroutines.flow.FlowCollector

class ResultEventCollector(
    private val navigateBack: () -> Unit,
    private val navigateToNextDestination: () -> Unit
) : FlowCollector<PhoneVerificationExistingUserEvent> {

    override suspend fun emit(value: PhoneVerificationExistingUserEvent) {
        when (value) {
            PhoneVerificationExistingUserEvent.NavigateBack -> navigateBack()
            PhoneVerificationExistingUserEvent.NavigateToNextDestination -> navigateToNextDestination()
        }
    }
}
