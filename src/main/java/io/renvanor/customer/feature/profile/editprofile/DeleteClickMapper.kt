package io.renvanor.customer.feature.profile.editprofile

/**
 * Adapts a delete click into DeleteAccount; nothing is confirmed here.
 */
class DeleteClickMapper(
    private val callback: (EditProfileAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(EditProfileAction.DeleteAccount)
    }
}
