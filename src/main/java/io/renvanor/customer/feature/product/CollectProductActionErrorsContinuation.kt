/*
 * Starts a collector in the view model's coroutine scope that hands each cart effect from
 * actionProcessor to ProductActionErrorCollector. If a newer effect arrives first, collectLatest
 * cancels the unfinished handling of the older one.
 */
package io.renvanor.customer.feature.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun ProductDetailsViewModel.collectProductActionErrors() {
    viewModelScope.launch {
        actionProcessor.effects.collectLatest { event -> ProductActionErrorCollector(event) }
    }
}
