/*
 * User inputs from the edit-profile dialog, as one sealed hierarchy, so a `when` over them is
 * checked for every case. Button presses are plain objects and checkbox toggles carry their
 * checked value. Date and text-field events sit in nested sealed groups, so a handler can match a
 * whole group first and then its members.
 */
package io.renvanor.customer.feature.profile.editprofile

sealed interface EditProfileDialogAction {
    object DismissClicked : EditProfileDialogAction

    object SaveClicked : EditProfileDialogAction

    object CancelClicked : EditProfileDialogAction

    data class OnSurveysConditionClicked(val isChecked: Boolean) : EditProfileDialogAction

    data class OnSubscribeConditionClicked(val isChecked: Boolean) : EditProfileDialogAction

    object ConfirmClicked : EditProfileDialogAction

    sealed interface DateEvent : EditProfileDialogAction {
        object DateClicked : DateEvent

        object DatePicked : DateEvent

        object DateCancelled : DateEvent
    }

    sealed interface PhoneEvent : EditProfileDialogAction {
        /**
         * Each field group declares its own OnInputChanged, so references must be qualified, as in
         * PhoneEvent.OnInputChanged.
         */
        data class OnInputChanged(val input: String) : PhoneEvent

        object PhoneCleared : PhoneEvent
    }

    sealed interface EmailEvent : EditProfileDialogAction {
        data class OnInputChanged(val input: String) : EmailEvent

        object EmailCleared : EmailEvent
    }

    sealed interface LastNameEvent : EditProfileDialogAction {
        data class OnInputChanged(val input: String) : LastNameEvent

        object LastNameCleared : LastNameEvent
    }

    sealed interface FirstNameEvent : EditProfileDialogAction {
        data class OnInputChanged(val input: String) : FirstNameEvent

        object FirstNameCleared : FirstNameEvent
    }
}
