/*
 * Runs the share-location onboarding screen. processAction either toggles the single
 * showResetDataConsentDialog flag or sends navigation events on a buffered channel. Enabling
 * location sets the flag, and disabling it clears the flag. The dialog's Continue clears the flag
 * if it is set, logs out through the use case, and only then emits OnboardingComplete.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.domain.LogOutUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class ShareLocationViewModel(
  private val coroutineDispatchers: CoroutineDispatchers,
  private val logOutUseCase: LogOutUseCase
) : ViewModel() {

  /**
   * Buffered so trySend from plain function calls can queue events; receiveAsFlow delivers each
   * one once.
   */
  private val eventChannel = Channel<ShareLocationEvent>(Channel.BUFFERED)
  val events = eventChannel.receiveAsFlow()

  /**
   * Starts with the flag off.
   */
  private val mutableState = MutableStateFlow(ShareLocationViewState(showResetDataConsentDialog = false))
  val state: StateFlow<ShareLocationState> = mutableState
  /** The screen's name for [state]. */
  val sharingState get() = state

  fun processAction(action: ShareLocationAction) {
    when (action) {
      is ShareLocationAction.Close -> {
        eventChannel.trySend(ShareLocationEvent.NavigationEvent.BackNavigation)
      }
      is ShareLocationAction.Dialog.Continue -> {
        // Launched because the logout use case's execute is called inside a coroutine.
        viewModelScope.launch(Dispatchers.Main) {

          // The flag is read inside the coroutine, so it reflects any toggle made before this
          // coroutine runs.
          if (state.value.showResetDataConsentDialog) {
            setLocationEnabled(false)
          }

          // OnboardingComplete is sent only after execute returns.
          logOutUseCase.execute()
          eventChannel.trySend(ShareLocationEvent.NavigationEvent.OnboardingComplete)
        }
      }
      is ShareLocationAction.EnableLocation -> {
        setLocationEnabled(true)
      }
      is ShareLocationAction.Dialog.DisableLocation -> {
        setLocationEnabled(false)
      }
    }
  }

  private fun setLocationEnabled(enabled: Boolean) {
    // Only showResetDataConsentDialog changes; copy keeps the rest of the state.
    mutableState.value = mutableState.value.copy(showResetDataConsentDialog = enabled)
  }
}
