package io.renvanor.customer.feature.profile.promocode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.feature.profile.ProfileResources
import io.renvanor.customer.feature.profile.customerservice.domain.PromoCodeRepository
import io.renvanor.customer.feature.profile.promocode.tracking.CouponEnteredEvent
import io.renvanor.customer.feature.profile.promocode.tracking.PromoCodeTracker

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the promo code bottom sheet.
 *
 * Holds the promo code input state and handles the change, init, apply and clear actions.
 * One-time events for the sheet are emitted through a buffered channel.
 *
 * @property coroutineDispatchers Coroutine dispatchers used for the apply request
 * @property customerService Repository used to apply promo codes
 * @property profileRepository Profile texts, for the default error message
 * @property tracker Analytics tracker for promo code events
 * @property snackbarEvents Channel for emitting snackbar events
 */
// The first commit's names for the sheet's state and one-time events.
private typealias PromoCodeState = PromoCodeSheetState
private typealias PromoCodeEvent = SheetEvent

internal class PromoCodeSheetViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    internal val customerService: PromoCodeRepository,
    internal val profileRepository: ProfileResources,
    internal val tracker: PromoCodeTracker,
    internal val snackbarEvents: SnackbarChannel,
) : ViewModel() {

    /**
     * Starts with no code, so Apply does nothing until the input has been updated at least once.
     */
    private val _uiState = MutableStateFlow(PromoCodeState())

    /**
     * Observable UI state for the promo code sheet.
     */
    val uiState: StateFlow<PromoCodeState> = _uiState

    /**
     * Buffered, so send only suspends once the buffer is full; events sent with no collector wait
     * until one collects. receiveAsFlow hands each event to a single collector.
     */
    private val _eventChannel = Channel<PromoCodeEvent>(Channel.BUFFERED)

    /**
     * Event flow for one-time events from the ViewModel.
     */
    val eventFlow: Flow<PromoCodeEvent> = _eventChannel.receiveAsFlow()

    // The names the sheet and the apply continuation read.
    internal val mutableState get() = _uiState
    val state get() = uiState
    internal val actionChannel get() = _eventChannel
    val actionFlow get() = eventFlow

    /**
     * Handles user actions from the promo code sheet UI.
     *
     * - [PromoCodeAction.OnPromoCodeChanged]: Updates the promo code input
     * - [PromoCodeAction.InitWithPromoCode]: Takes over a code handed to the sheet, if any
     * - [PromoCodeAction.ApplyPromoCode]: Tracks the event, sets loading and applies the current code
     * - [PromoCodeAction.ClearField]: Resets the state to its default
     *
     * @param action User action from the sheet
     */
    fun processAction(action: PromoCodeAction) {
        when (action) {
            is PromoCodeAction.OnPromoCodeChanged -> updateCode(action.input)
            is PromoCodeAction.InitWithPromoCode -> action.promoCode?.let { updateCode(it) }
            is PromoCodeAction.ApplyPromoCode -> mutableState.value.promoCode?.let { code ->
                tracker.pookie.dispatch(CouponEnteredEvent(couponName = code))

                // Set before launching so the sheet shows loading as soon as Apply is handled.
                mutableState.update { state -> state.copy(isLoadingVisible = true) }

                viewModelScope.launch(coroutineDispatchers.default) {
                    applyPromoCode(couponName = code)
                    mutableState.update { state -> state.copy(isLoadingVisible = false) }
                }
            }
            is PromoCodeAction.ClearField -> {
                // Drops the code, error and button flags together.
                _uiState.update { PromoCodeState() }
            }
        }
    }

    /**
     * Updates the promo code input, capped at 100 characters.
     *
     * Clears the error message and enables the apply and clear buttons
     * when the given input is not blank.
     *
     * @param code New promo code input from user
     */
    fun updateCode(code: String) {
        val maxLength = 100

        // Input of 130 characters keeps only the first 100; 100 or fewer pass through as is.
        val trimmedCode = if (code.length > maxLength) {
            code.substring(0, maxLength)
        } else {
            code
        }

        // Tested on the untrimmed input, so all-whitespace input disables both buttons even though
        // it is stored.
        val codeNotBlank = code.isNotBlank()
        _uiState.update { state ->
            state.copy(
                promoCode = trimmedCode,
                errorMessage = null,
                isApplyButtonEnabled = codeNotBlank,
                isClearFieldVisible = codeNotBlank,
            )
        }
    }
}
