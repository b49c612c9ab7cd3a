/*
 * User actions on the share-location screen, sent through onAction callbacks such as the click
 * forwarders.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

internal sealed class ShareLocationAction {

    data object Close : ShareLocationAction()

    /**
     * Nested so both dialog choices can be matched as one branch.
     */
    sealed class Dialog : ShareLocationAction() {
        data object Continue : Dialog()
        data object DisableLocation : Dialog()
    }

    data object EnableLocation : ShareLocationAction()
}
