/*
 * Forwards a clear click as FirstNameEvent.FirstNameCleared, which carries no value to the
 * callback.
 */
package io.renvanor.customer.feature.profile.editprofile

class FirstNameClearMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(EditProfileDialogAction.FirstNameEvent.FirstNameCleared)
    }
}
