package io.renvanor.customer.feature.profile.editprofile

/**
 * What the edit profile screen asks of [EditProfileViewModel.processAction]: each text field
 * changes or is cleared, the two consent switches toggle, the discard overlay is answered, and the
 * account is deleted once its dialog is confirmed.
 */
sealed interface EditProfileAction {
    object Load : EditProfileAction
    object Save : EditProfileAction
    object Close : EditProfileAction
    object DismissOverlay : EditProfileAction
    object DeleteAccount : EditProfileAction
    object ConfirmDeleteAccount : EditProfileAction

    sealed interface FirstName : EditProfileAction {
        data class Changed(val value: String) : FirstName
        object Cleared : FirstName
    }

    sealed interface LastName : EditProfileAction {
        data class Changed(val value: String) : LastName
        object Cleared : LastName
    }

    sealed interface Email : EditProfileAction {
        data class Changed(val value: String) : Email
        object Cleared : Email
    }

    sealed interface PhoneNumber : EditProfileAction {
        data class Changed(val value: String) : PhoneNumber
        object Cleared : PhoneNumber
    }

    data class MarketingOptIn(val enabled: Boolean) : EditProfileAction
    data class PushNotifications(val enabled: Boolean) : EditProfileAction

    sealed interface Overlay : EditProfileAction {
        object Confirm : Overlay
        object Dismiss : Overlay
        object Cancel : Overlay
    }
}
