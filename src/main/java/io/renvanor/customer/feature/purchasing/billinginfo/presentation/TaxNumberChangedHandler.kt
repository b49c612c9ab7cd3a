/*
 * Text-change callback that wraps each new tax number string in an OnTaxNumberChanged action and
 * passes it to the stored callback.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.presentation

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

internal class TaxNumberChangedHandler(private val onAction: (ProfileSummaryViewModel.Action) -> Unit) : (String) -> Unit {
    override operator fun invoke(it: String) {
        onAction(ProfileSummaryViewModel.Action.OnTaxNumberChanged(it))
    }
}
