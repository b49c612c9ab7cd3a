/*
 * Forwards a clear click as EmailEvent.EmailCleared, which carries no value to the callback.
 */
package io.renvanor.customer.feature.profile.editprofile

class EmailClearMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(EditProfileDialogAction.EmailEvent.EmailCleared)
    }
}
