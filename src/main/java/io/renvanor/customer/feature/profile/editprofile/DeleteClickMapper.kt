package io.renvanor.customer.feature.profile.editprofile

/**
 * Adapts a delete click into DeleteClicked; nothing is confirmed here.
 */
class DeleteClickMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(EditProfileDialogAction.DeleteClicked)
    }
}
