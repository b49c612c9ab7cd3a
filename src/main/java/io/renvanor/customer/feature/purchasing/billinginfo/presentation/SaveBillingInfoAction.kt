/*
 * Click callback that keeps the address and tax number it was built with. Each call emits one
 * OnSaveBillingInfo action carrying those fixed values.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.presentation

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

internal class SaveBillingInfoAction(private val onAction: (ProfileSummaryViewModel.Action) -> Unit, private val companyAddress: String, private val taxNumber: String) : () -> Unit {
    override operator fun invoke() {
        onAction(ProfileSummaryViewModel.Action.OnSaveBillingInfo(companyAddress, taxNumber))
    }
}
