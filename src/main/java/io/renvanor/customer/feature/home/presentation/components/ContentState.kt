/*
 * Bottom-sheet states for home: either nothing to show, or a closed store carrying its view state.
 */
package io.renvanor.customer.feature.home.presentation.components

import io.renvanor.customer.common.storestatus.presentation.model.StoreClosedViewState

internal sealed interface ContentState {

    object Empty : ContentState

    data class StoreClosed(
        val storeClosedViewState: StoreClosedViewState
    ) : ContentState
}
