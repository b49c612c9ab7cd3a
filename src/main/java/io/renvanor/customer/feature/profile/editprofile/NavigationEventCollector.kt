package io.renvanor.customer.feature.profile.editprofile

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns one-shot view-model events into navigation callbacks. Each event triggers exactly one
 * callback.
 */
class NavigationEventCollector(
    private val navigateBack: () -> Unit,
    private val navigateToPhoneVerification: (String) -> Unit
) : FlowCollector<EditProfileEvent> {
    override suspend fun emit(value: EditProfileEvent) {
        when (value) {
            // This completes the back press that BackHandler turned into Close, or a save.
            EditProfileEvent.NavigateBack -> navigateBack()
            is EditProfileEvent.NavigateToPhoneVerification -> navigateToPhoneVerification(value.phoneNumber)
            else -> Unit
        }
    }
}
