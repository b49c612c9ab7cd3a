/*
 * Keeps the legal and billing visibility flags in the profile state in step with the current
 * store's country, and recomputes them each time a store is emitted.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.common.extensions.filterPresent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun ProfileSummaryViewModel.updateLegalInformationVisibility() {
    viewModelScope.launch {
        // collectLatest drops unfinished work for an older store when a newer one is emitted.
        storeHolder.storeFlow
            .filterPresent()
            .collectLatest { store ->
                // Country code 8 hides the imprint and billing information; code 1 shows the DK legal links.
                val isAnyWebLinkVisible = store.country != 8

                val isDKLegalLinksVisible = store.country == 1

                val isBillingVisible = isAnyWebLinkVisible

                // update applies the copy atomically, so other fields set concurrently are kept.
                _states.update {
                    it.copy(
                        isImprintVisible = isAnyWebLinkVisible,
                        isBillingInformationVisible = isBillingVisible,
                        areDKLegalLinksVisible = isDKLegalLinksVisible,
                    )
                }
            }
    }
}
