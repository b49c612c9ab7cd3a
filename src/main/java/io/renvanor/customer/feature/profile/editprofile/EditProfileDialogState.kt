package io.renvanor.customer.feature.profile.editprofile

/**
 * A `when` expression over these must handle every dialog state. Discard asks before leaving
 * with unsaved changes, DeleteAccount before deleting the account; None and Hidden show no dialog.
 */
sealed interface EditProfileDialogState {
    object LegalAgeDismissed : EditProfileDialogState
    object LegalAgeRejected : EditProfileDialogState
    object LegalAgeConfirmation : EditProfileDialogState
    object None : EditProfileDialogState
    object Hidden : EditProfileDialogState
    object Discard : EditProfileDialogState
    object DeleteAccount : EditProfileDialogState
}
