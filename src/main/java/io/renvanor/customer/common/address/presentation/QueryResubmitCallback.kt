package io.renvanor.customer.common.address.presentation

import io.renvanor.common.presentation.SearchQueryViewState
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult

/** Ignores the given text and passes the state's current query on instead. */
class QueryResubmitCallback(
    private val onQueryChange: (String) -> Unit,
    private val state: SearchQueryViewState<AddressSearchResult>
) : (String) -> Unit {

    /**
     * The typed text is dropped. state.query is read at call time and sent instead.
     */
    override fun invoke(text: String) {
        onQueryChange(state.query)
    }
}
