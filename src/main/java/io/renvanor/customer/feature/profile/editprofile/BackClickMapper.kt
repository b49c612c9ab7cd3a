package io.renvanor.customer.feature.profile.editprofile

/**
 * Adapts a no-argument back click into the BackClicked action.
 */
class BackClickMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(EditProfileDialogAction.BackClicked)
    }
}
