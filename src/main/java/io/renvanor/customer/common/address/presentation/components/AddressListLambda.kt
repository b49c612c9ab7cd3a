/*
 * Fills the lazy list with one entry per item in state.results. The count, a key lambda built from
 * AddressResultKey, a content-type lambda and the row content all go to scope.a in one call. The
 * results list is read once per invoke, so the keys, types and rows are all built from that same
 * list.
 */
package io.renvanor.customer.common.address.presentation.components

import io.renvanor.common.presentation.SearchQueryViewState
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import kotlin.jvm.internal.Lambda

/** Adds one list item per search result. */
class AddressListLambda(
    @JvmField val state: SearchQueryViewState<AddressSearchResult>,
    @JvmField val focusManager: androidx.compose.ui.focus.i,
    @JvmField val onAddressClick: (AddressSearchResult) -> Unit
) : Lambda<Unit>(1), (androidx.compose.foundation.lazy.m0) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.m0) {
        val results: List<AddressSearchResult> = state.results
        val keySelector = AddressResultKey
        scope.a(
            results.size,
            if (keySelector != null) AddressListKeyLambda(keySelector, results) else null,
            AddressListContentTypeLambda(results),
            com.google.android.gms.common.wrappers.a.B(
                -1091073711,
                AddressListItemContent(results, state, focusManager, onAddressClick),
                true
            )
        )
    }
}
