package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

internal class EnableSharingForwarder(
    val onAction: (ShareLocationAction) -> Unit,
) : () -> Unit {
    /**
     * Each call sends EnableLocation, which sets the view state to true.
     */
    override fun invoke() = onAction(ShareLocationAction.EnableLocation)
}
