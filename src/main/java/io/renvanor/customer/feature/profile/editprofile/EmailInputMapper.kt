package io.renvanor.customer.feature.profile.editprofile

/**
 * Wraps each email text edit in EmailEvent.OnInputChanged, without validating it here.
 */
class EmailInputMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(EditProfileDialogAction.EmailEvent.OnInputChanged(value))
    }
}
