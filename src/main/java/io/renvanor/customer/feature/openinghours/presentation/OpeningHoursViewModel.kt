package io.renvanor.customer.feature.openinghours.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressDataSource
import io.renvanor.customer.feature.openinghours.domain.OpeningHoursRepository
import io.renvanor.customer.feature.openinghours.presentation.resources.OpeningHoursResources
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the Opening Hours screen — loads opening hours and exposes them as UI state.
 */
class OpeningHoursViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val openingHoursRepository: OpeningHoursRepository,
    internal val resources: OpeningHoursResources,
    internal val locale: Locale,
    internal val addressRepository: AddressDataSource,
) : ViewModel() {

    // ── MVI State ─────────────────────────────────────────

    internal val mutableState = MutableStateFlow<OpeningHoursUiState>(OpeningHoursUiState.Loading)
    /**
     * Read-only view of the state. It holds Loading until the first load ends.
     */
    val state: StateFlow<OpeningHoursUiState> = mutableState
    /** The name the screen reads the state under. */
    val uiState get() = state

    /**
     * onStart sets Loading before the first emission, and every later emission replaces Content.
     * catch sits after onEach, so failures in either the source or onEach end collection with
     * Error.
     */
    private suspend fun loadOpeningHours() {
        openingHoursRepository.getOpeningHours()
            .onStart { mutableState.value = OpeningHoursUiState.Loading }
            .onEach(FetchDataSuccessHandler(this))
            .catch {
                // Logged with its cause, as the compiled catch body (FetchDataErrorHandler) does.
                Timber.e(it, "An error occurred while fetch opening hours")
                mutableState.value = OpeningHoursUiState.Error
            }
            .collect()
    }

    /**
     * Process user actions and trigger appropriate data operations.
     */
    fun processAction(action: OpeningHoursAction) {
        // Each call launches its own collection and earlier ones are not cancelled, so overlapping
        // loads all write to the same state.
        viewModelScope.launch(dispatchers.default) {
            when (action) {
                OpeningHoursAction.Load -> loadOpeningHours()
                // Retry reloads exactly like Load, passing through Loading again.
                OpeningHoursAction.Retry -> loadOpeningHours()
            }
        }
    }
}
