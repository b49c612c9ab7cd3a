package io.renvanor.customer.feature.profile.editprofile

/**
 * Adapts a no-argument back click into the Close action.
 */
class BackClickMapper(
    private val callback: (EditProfileAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(EditProfileAction.Close)
    }
}
