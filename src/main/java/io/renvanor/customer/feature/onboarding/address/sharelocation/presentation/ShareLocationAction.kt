package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

/**
 * User inputs for ShareLocationViewModel.processAction; sealed, so its when stays exhaustive.
 */
internal sealed class ShareLocationAction {

    data object BackClicked : ShareLocationAction()

    sealed class SharingAction : ShareLocationAction() {
        data object StartSharing : SharingAction()
        data object StopSharing : SharingAction()
    }

    data object EnableSharing : ShareLocationAction()
}
