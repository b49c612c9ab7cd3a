package io.renvanor.customer.feature.profile.editprofile

/**
 * A class so the remembered instance compares stable. Sends Save on every click.
 */
class EditProfileButtonHandler(
    private val onAction: (EditProfileAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        onAction(EditProfileAction.Save)
    }
}
