package io.renvanor.customer.feature.profile.editprofile

/**
 * Passes the switch's new Boolean unchanged as a OnSubscribeConditionClicked action.
 */
class SubscribeToggleMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(EditProfileDialogAction.OnSubscribeConditionClicked(value))
    }
}
