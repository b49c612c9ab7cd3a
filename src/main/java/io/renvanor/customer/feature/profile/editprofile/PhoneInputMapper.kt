package io.renvanor.customer.feature.profile.editprofile

/**
 * Wraps raw phone input in PhoneEvent.OnInputChanged without validating it here.
 */
class PhoneInputMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(EditProfileDialogAction.PhoneEvent.OnInputChanged(value))
    }
}
