package io.renvanor.customer.feature.profile.editprofile

import androidx.annotation.StringRes
import com.dravirel.getgoodys.R

/**
 * Only phone verification errors are modelled; the message defaults to the phone-already-used
 * string.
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
}
