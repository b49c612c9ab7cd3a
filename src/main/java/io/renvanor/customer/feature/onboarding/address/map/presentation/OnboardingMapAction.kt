/*
 * Sealed action hierarchy: a loading signal plus a nested sealed DialogAction group for confirming
 * log-out or dismissing.
 */
package io.renvanor.customer.feature.onboarding.address.map.presentation

sealed class OnboardingMapAction {

    object ShowLoading : OnboardingMapAction()

    sealed class DialogAction : OnboardingMapAction() {

        object ConfirmLogOut : DialogAction()

        object DismissDialog : DialogAction()
    }
}
