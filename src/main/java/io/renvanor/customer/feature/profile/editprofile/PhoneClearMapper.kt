package io.renvanor.customer.feature.profile.editprofile

/**
 * Forwards a clear click as PhoneEvent.PhoneCleared, which carries no value.
 */
class PhoneClearMapper(private val callback: (EditProfileDialogAction) -> Unit)
    : () -> Unit {
    override fun invoke() {
        callback(EditProfileDialogAction.PhoneEvent.PhoneCleared)
    }
}
