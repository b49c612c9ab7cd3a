/*
 * Collects eventSource events, copying each PhoneVerificationError's message into phoneNumberError
 * in state; every other event is ignored.
 */
package io.renvanor.customer.feature.profile.editprofile

internal suspend fun EditProfileViewModel.observeProfileErrorsCoroutine() {
    androidx.activity.p.S0(eventSource.events).collect { event ->
        when (event) {
            is EditProfileEvent.PhoneVerificationError ->
                state.value = state.value.copy(phoneNumberError = event.errorMessage)
            else -> Unit
        }
    }
}
