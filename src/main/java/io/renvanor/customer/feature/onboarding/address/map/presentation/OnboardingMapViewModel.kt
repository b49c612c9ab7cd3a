package io.renvanor.customer.feature.onboarding.address.map.presentation

import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressLocalDataSource
import io.renvanor.customer.common.address.location.data.LocationDataSource
import io.renvanor.customer.common.address.presentation.AddressUiEvent
import io.renvanor.customer.common.address.presentation.AddressViewModel
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.common.domain.LogOutUseCase
import kotlinx.coroutines.launch

class OnboardingMapViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    locationDataSource: LocationDataSource,
    geocoder: Geocoder,
    private val logOutUseCase: LogOutUseCase,
    addressLocalDataSource: AddressLocalDataSource,
    addressTracker: AddressTracker,
    appCache: AppCache,
) : AddressViewModel(
    coroutineDispatchers = coroutineDispatchers,
    locationDataSource = locationDataSource,
    geocoder = geocoder,
    addressLocalDataSource = addressLocalDataSource,
    addressTracker = addressTracker,
    appCache = appCache,
) {
    init {
        // Overrides the base class screen name so this flow reports as "signup".
        screenName = "signup"
    }

    fun onAction(action: OnboardingMapAction) {
        when (action) {
            is OnboardingMapAction.Confirmation.LogOut -> viewModelScope.launch(coroutineDispatchers.io) {
                // The spinner is hidden before logging out so it is not left showing after going
                // back.
                if (uiState.value.loading) updateLoading(false)
                logOutUseCase.execute()
                // Navigation is sent only after logout completes. trySend does not suspend, and
                // the event is dropped if it cannot be accepted.
                events.trySend(AddressUiEvent.Navigation.Back)
            }

            is OnboardingMapAction.Confirmation.HideLoading -> updateLoading(false)
            is OnboardingMapAction.ShowLoading -> updateLoading(true)
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        // Only the loading flag changes. Every other field is copied from the current state.
        val state = mutableUiState
        state.value = state.value.copy(loading = isLoading)
    }
}
