package io.renvanor.customer.feature.profile.editprofile

/**
 * Wraps raw phone input in PhoneNumberChanged without validating it here.
 */
class PhoneInputMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(EditProfileDialogAction.PhoneNumberEvent.PhoneNumberChanged(value))
    }
}
