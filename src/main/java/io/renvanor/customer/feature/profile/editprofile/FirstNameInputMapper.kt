package io.renvanor.customer.feature.profile.editprofile

/**
 * Wraps each first-name text edit in FirstNameEvent.OnInputChanged for the callback.
 */
class FirstNameInputMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(EditProfileDialogAction.FirstNameEvent.OnInputChanged(value))
    }
}
