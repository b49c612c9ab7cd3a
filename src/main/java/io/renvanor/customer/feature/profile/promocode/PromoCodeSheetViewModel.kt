package io.renvanor.customer.feature.profile.promocode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.feature.profile.ProfileRepository
import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceRepository
import io.renvanor.customer.feature.profile.promocode.tracking.PromoCodeAppliedEvent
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
 * Holds the promo code input state and handles the update, paste, apply and clear actions.
 * One-time events for the sheet are emitted through a buffered channel.
 *
 * @property coroutineDispatchers Coroutine dispatchers used for the apply request
 * @property customerServiceRepository Repository used to apply promo codes
 * @property profileRepository Repository for profile data operations
 * @property promoCodeTracker Analytics tracker for promo code events
 * @property snackbarChannel Channel for emitting snackbar messages
 */
class PromoCodeSheetViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val customerServiceRepository: CustomerServiceRepository,
    private val profileRepository: ProfileRepository,
    private val promoCodeTracker: PromoCodeTracker,
    private val snackbarChannel: SnackbarChannel,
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

    /**
     * Handles user actions from the promo code sheet UI.
     *
     * - [PromoCodeAction.UpdateCode]: Updates the promo code input
     * - [PromoCodeAction.PasteCode]: Takes over the pasted text when it passes the check
     * - [PromoCodeAction.Apply]: Tracks the event, sets loading and applies the current code
     * - [PromoCodeAction.Clear]: Resets the state to its default
     *
     * @param action User action from the sheet
     */
    fun onAction(action: PromoCodeAction) {
        when (action) {
            is PromoCodeAction.UpdateCode -> updateCode(action.code)
            is PromoCodeAction.PasteCode -> {
                // Pasted text that fails this check is dropped, leaving the current input
                // unchanged.
                if (com.google.android.gms.common.wrappers.a.U(action.code)) {
                    updateCode(action.code)
                }
            }
            is PromoCodeAction.Apply -> _uiState.value.code?.let { code ->
                promoCodeTracker.track(PromoCodeAppliedEvent(code = code))

                // Set before launching so the sheet shows loading as soon as Apply is handled.
                _uiState.update { state -> state.copy(isLoading = true) }

                viewModelScope.launch(coroutineDispatchers.Default) {
                    val promoCodeResult = customerServiceRepository.applyPromoCode(
                        promoCode = code,
                    )

                    when (promoCodeResult) {
                        is DataResult.Success -> {
                            // Profile is refreshed before the success snackbar and dismissal.
                            profileRepository.getLocalProfile(forceRefresh = true)

                            // Takes the first entry of both nested lists; either list being empty
                            // leaves the amount null.
                            val applied = promoCodeResult.data.applied.firstOrNull()?.applied?.firstOrNull()
                            val snackbarMessage = SnackbarMessage(
                                feature = FeatureName.PROMO_CODE,
                                action = ActionName.APPLY,
                                event = EventName.SUCCESS,
                                amount = applied?.appliedDiscountAmount,
                            )
                            snackbarChannel.emit(snackbarMessage)

                            // Loading is cleared before dismissal is requested.
                            _uiState.update { state -> state.copy(isLoading = false) }

                            _eventChannel.send(element = PromoCodeEvent.DismissSheet)
                        }
                        is DataResult.Empty<*> -> {
                            val snackbarMessage = SnackbarMessage(
                                feature = FeatureName.PROMO_CODE,
                                action = ActionName.APPLY,
                                event = EventName.GENERIC_ERROR,
                            )
                            snackbarChannel.emit(snackbarMessage)
                            _eventChannel.send(element = PromoCodeEvent.DismissSheet)
                        }
                        is DataResult.Error -> {
                            val snackbarMessage = SnackbarMessage(
                                feature = FeatureName.PROMO_CODE,
                                action = ActionName.APPLY,
                                event = EventName.GENERIC_ERROR,
                                errorMessage = promoCodeResult.cause.message.orEmpty(),
                            )
                            snackbarChannel.emit(snackbarMessage)

                            _uiState.update { state ->
                                state.copy(errorMessage = null, isLoading = false)
                            }
                        }
                    }
                }
            }
            is PromoCodeAction.Clear -> {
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
                code = trimmedCode,
                errorMessage = null,
                isApplyEnabled = codeNotBlank,
                isClearVisible = codeNotBlank,
            )
        }
    }
}
