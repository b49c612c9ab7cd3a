package io.renvanor.customer.feature.profile.editprofile

/**
 * A `when` expression over these must handle every dialog state. SaveProfile asks before leaving
 * with unsaved changes, DeleteAccount before deleting the account; Hidden shows no dialog.
 */
sealed interface EditProfileDialogState {
    object LegalAgeDismissed : EditProfileDialogState
    object LegalAgeRejected : EditProfileDialogState
    object LegalAgeConfirmation : EditProfileDialogState
    object Hidden : EditProfileDialogState
    object SaveProfile : EditProfileDialogState
    object DeleteAccount : EditProfileDialogState
}
