package io.renvanor.customer.feature.profile.editprofile

/**
 * Passes the switch's new Boolean unchanged as a OnSurveysConditionClicked action.
 */
class SurveyToggleMapper(
    private val callback: (EditProfileDialogAction) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(EditProfileDialogAction.OnSurveysConditionClicked(value))
    }
}
