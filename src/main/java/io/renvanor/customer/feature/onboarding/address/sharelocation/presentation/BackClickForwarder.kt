package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

internal class BackClickForwarder(
    val onAction: (ShareLocationAction) -> Unit,
) : () -> Unit {
    /**
     * Each call sends Close, which the view model turns into BackNavigation.
     */
    override fun invoke() = onAction(ShareLocationAction.Close)
}
