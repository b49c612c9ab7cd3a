package io.renvanor.customer.feature.profile.editprofile

import androidx.annotation.StringRes

/**
 * The defaults describe an empty form with save disabled and the dialog hidden. Each error field
 * holds a string resource id, and null means no error.
 */
data class EditProfileState(
    val customerId: String = "",
    val firstName: String = "",
    @StringRes val firstNameError: Int? = null,
    val lastName: String = "",
    @StringRes val lastNameError: Int? = null,
    val phoneNumber: String = "",
    @StringRes val phoneNumberError: Int? = null,
    val email: String = "",
    @StringRes val emailError: Int? = null,
    val isSubscribeAccepted: Boolean = false,
    val areSurveysAccepted: Boolean = false,
    val isSaveButtonEnabled: Boolean = false,
    val isSaveButtonLoading: Boolean = false,
    val isLoadingSpinnerDisplayed: Boolean = false,
    val dialogState: EditProfileDialogState = EditProfileDialogState.Hidden,
)
