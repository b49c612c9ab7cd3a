/*
 * Forwards a clear click as LastNameEvent.LastNameCleared, which carries no value to the callback.
 */
package io.renvanor.customer.feature.profile.editprofile

class LastNameClearMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(EditProfileDialogAction.LastNameEvent.LastNameCleared)
    }
}
