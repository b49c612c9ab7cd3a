package io.renvanor.customer.feature.profile.editprofile

/**
 * Turns each last-name text edit into a LastNameEvent.OnInputChanged action for the callback.
 */
class LastNameInputMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(EditProfileDialogAction.LastNameEvent.OnInputChanged(value))
    }
}
