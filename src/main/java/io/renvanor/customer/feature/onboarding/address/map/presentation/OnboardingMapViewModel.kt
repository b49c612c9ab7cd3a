/*
 * Specialises the shared map screen for onboarding. It tags the source screen as signup and adds
 * handling for the log-out confirmation dialog. The dialog's visibility lives in the parent's map
 * view state and changes only through updateLoading, which copies that state with a new flag.
 * Confirming log-out runs the use case on io, then sends the idle delivery-areas state through the
 * parent's action channel.
 */
package io.renvanor.customer.feature.onboarding.address.map.presentation

import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressLocalDataSource
import io.renvanor.customer.common.address.location.data.LocationDataSource
import io.renvanor.customer.common.address.presentation.DeliveryAreasState
import io.renvanor.customer.common.address.presentation.MapViewModel
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.common.domain.LogOutUseCase
import kotlinx.coroutines.launch

internal class OnboardingMapViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    locationDataSource: LocationDataSource,
    geocoder: Geocoder,
    private val logOutUseCase: LogOutUseCase,
    addressLocalDataSource: AddressLocalDataSource,
    addressTracker: AddressTracker,
    appCache: AppCache,
) : MapViewModel(
    coroutineDispatchers,
    locationDataSource,
    geocoder,
    addressLocalDataSource,
    addressTracker,
    appCache,
) {
    init {
        // This is set in init, so it is in place when construction ends and before any action
        // arrives.
        sourceScreen = "signup"
    }

    /** The screen sends its own actions as processAction, beside the map's. */
    fun processAction(action: OnboardingMapAction) = onAction(action)

    fun onAction(action: OnboardingMapAction) {
        when (action) {
            is OnboardingMapAction.DialogAction.ConfirmLogOut -> viewModelScope.launch(coroutineDispatchers.io) {
                // The dialog is hidden before logging out so it is not left showing after going
                // back.
                if (mapViewStateFlow.value.showResetDataConsentDialog) updateLoading(false)
                // This runs after the dialog flag is cleared. The idle state is sent only after
                // execute returns.
                logOutUseCase.execute()
                // trySend never suspends. If the channel can't take the value at that moment, it
                // returns a failure instead of waiting.
                actionChannel.trySend(DeliveryAreasState.DeliveryAreasStateBase.DeliveryAreasIdle)
            }

            is OnboardingMapAction.DialogAction.DismissDialog -> updateLoading(false)
            is OnboardingMapAction.ShowLoading -> updateLoading(true)
        }
    }

    /**
     * ShowLoading sets the flag to true. DismissDialog, and ConfirmLogOut while the dialog shows,
     * set it to false.
     */
    private fun updateLoading(isLoading: Boolean) {
        // Only the dialog flag changes. Every other field is copied from the current state.
        val state = mapViewStateHolder
        state.value = state.value.copy(showResetDataConsentDialog = isLoading)
    }
}
