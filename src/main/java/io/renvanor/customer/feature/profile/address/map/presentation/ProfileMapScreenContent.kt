/*
 * Packs the map screen state and its four callback sinks into a function object taking a Composer
 * and an Int, so ProfileMapContent can be passed as composable content. The object holds no state
 * of its own beyond these constructor values.
 */
package io.renvanor.customer.feature.profile.address.map.presentation

import androidx.compose.runtime.Composer
import io.renvanor.customer.common.address.presentation.AddressEvent2
import io.renvanor.customer.common.address.presentation.AddressSelectionEvent
import io.renvanor.customer.common.address.presentation.LocationCheckResult
import io.renvanor.customer.common.address.presentation.MapViewState

class ProfileMapScreenContent(
    val screenState: MapViewState,
    val callbacks: AddressSelectionEvent,
    val onMapAction: (AddressEvent2) -> Unit,
    val onProfileAction: (ProfileMapAction) -> Unit,
    val onSearchAction: (LocationCheckResult) -> Unit,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on are changedFlags with bit 0x1 forced on, so 6 becomes 7, instead of
        // the changed argument.
        ProfileMapContent(
            screenState,
            callbacks,
            onMapAction,
            onProfileAction,
            onSearchAction,
            composer,
            changedFlags or 0x1
        )
    }
}
