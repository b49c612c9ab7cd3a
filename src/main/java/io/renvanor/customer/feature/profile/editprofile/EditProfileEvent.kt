package io.renvanor.customer.feature.profile.editprofile

import androidx.annotation.StringRes
import com.dravirel.getgoodys.R

/**
 * One-shot events of the edit profile flow: leaving the screen, going on to verify a new phone
 * number, a profile updated after verification, and phone verification errors; the error message
 * defaults to the phone-already-used string.
 */
sealed interface EditProfileEvent {
    /**
     * An event representing a phone verification error.
     *
     * @property errorMessage The error message to display.
     */
    data class PhoneVerificationError(
        @StringRes val errorMessage: Int = R.string.signup_phone_already_used_error,
    ) : EditProfileEvent

    object NavigateBack : EditProfileEvent

    data class NavigateToPhoneVerification(val phoneNumber: String) : EditProfileEvent

    class ProfileUpdated : EditProfileEvent
}
