/*
 * One-off edit-profile effects: go back, or verify a given phone number.
 */
package io.renvanor.customer.feature.profile.editprofile

sealed interface EditProfileEffect {
    object NavigateBack : EditProfileEffect

    data class NavigateToPhoneVerification(
        val phoneNumber: String,
    ) : EditProfileEffect
}
