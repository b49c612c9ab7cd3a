package io.renvanor.customer.feature.profile.editprofile

/**
 * A `when` expression over these must handle all three dialog states.
 */
sealed interface EditProfileDialogState {
    object LegalAgeDismissed : EditProfileDialogState
    object LegalAgeRejected : EditProfileDialogState
    object LegalAgeConfirmation : EditProfileDialogState
}
