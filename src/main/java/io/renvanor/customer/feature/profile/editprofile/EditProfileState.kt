/*
 * One immutable snapshot of the edit-profile screen: field text, each field's optional
 * string-resource error, toggle and progress flags, and dialog state; updates replace it through
 * copy().
 */
package io.renvanor.customer.feature.profile.editprofile

import androidx.annotation.StringRes

/**
 * Every default is empty, false, Hidden or null, so a fresh instance shows no field errors.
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
    val marketingOptIn: Boolean = false,
    val pushNotificationsEnabled: Boolean = false,
    val isSaveEnabled: Boolean = false,
    val isSaving: Boolean = false,
    val isLoading: Boolean = false,
    val dialogState: EditProfileDialogState = EditProfileDialogState.Hidden,
)
