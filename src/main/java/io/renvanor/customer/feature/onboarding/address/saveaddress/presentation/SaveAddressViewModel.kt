package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressDataSource
import io.renvanor.customer.common.address.presentation.AddressViewModel
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.onboarding.common.domain.OnboardingRepository
import io.renvanor.customer.feature.profile.address.editaddress.domain.EditAddressResult
import io.renvanor.customer.feature.profile.address.editaddress.domain.EditAddressUseCase
import com.obtador.thot.core.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SaveAddressViewModel(
  appCache: AppCache,
  authStorage: com.facebook.internal.security.b,
  addressTracker: AddressTracker,
  addressDataSource: AddressDataSource,
  private val challengeCheckUseCase: ChallengeCheckUseCase,
  private val editAddressUseCase: EditAddressUseCase,
  private val coroutineDispatchers: CoroutineDispatchers,
  private val onboardingRepository: OnboardingRepository,
  thot: Logger
) : AddressViewModel(
  coroutineDispatchers,
  authStorage,
  addressTracker,
  addressDataSource,
  appCache
){

  /**
   * Buffered, so trySend from non-suspending callers does not wait for a collector; each event
   * reaches only one collector of events.
   */
  private val eventChannel = Channel<SaveAddressEvent>(Channel.BUFFERED)
  val events = eventChannel.receiveAsFlow()

  private val mutableState = MutableStateFlow<SaveAddressViewState>(SaveAddressViewState.Idle)
  val state: StateFlow<SaveAddressViewState> = mutableState

  init {
    origin = "signup"
  }

  override fun onDismiss() {
    onBackPressed()
  }

  fun processAction(action: SaveAddressAction) {
    // Every action, Dismiss included, is dropped while a save is loading, so repeated taps cannot
    // start a second save.
    if (uiState.value.content.isLoading) return

    when (action) {
      is SaveAddressAction.Dismiss -> {
        addressTracker.track(currentAddress(), "address")
        onBackPressed()
      }
      is SaveAddressAction.Save -> {
        viewModelScope.launch(Dispatchers.Main) {
          saveAddress()
        }
      }
      is SaveAddressAction.Error.Dismiss -> mutableState.value = SaveAddressViewState.Idle
      is SaveAddressAction.Error.Retry -> {
        viewModelScope.launch(Dispatchers.Main) {
          // Idle is set first so the error state clears before the new attempt runs.
          mutableState.value = SaveAddressViewState.Idle
          saveAddress()
        }
      }
    }
  }

  private suspend fun saveAddress() {
    setLoading(true)

    val address = currentAddress() ?: return
    // The saved address is always flagged follow-me, and this same copy is what gets cached and
    // sent to onboarding.
    val addressWithFollowMe = address.copy(isFollowMe = true)

    val saveResult = editAddressUseCase.execute(addressWithFollowMe, true)
    when (saveResult) {
      EditAddressResult.Failure -> {
        mutableState.value = SaveAddressViewState.Error
        setLoading(false)
        return
      }
      EditAddressResult.Success -> {
        cacheAddress(addressWithFollowMe)
      }
      // A required confirmation is not handled here; it surfaces the same Error state as a
      // failure.
      EditAddressResult.ConfirmationRequired -> {
        Timber.d("Saving address but confirmation required")
        mutableState.value = SaveAddressViewState.Error
        setLoading(false)
        return
      }
    }

    clearError()

    // update onboarding
    onboardingRepository.updateAddress(
      addressWithFollowMe.location.id,
      addressWithFollowMe.instructions
    )

    // The address is already saved at this point; the challenge result alone decides which
    // navigation event is sent.
    val challengeSuccess = challengeCheckUseCase.execute()
    when {
      // success
      challengeSuccess -> eventChannel.trySend(SaveAddressEvent.Navigation.AddressSaved)
      // failed
      else -> eventChannel.trySend(SaveAddressEvent.Navigation.AddressSaveFailed)
    }

    setLoading(false)
  }

  override fun onBackPressed() {
    eventChannel.trySend(SaveAddressEvent.Navigation.Dismissed)
  }
}
