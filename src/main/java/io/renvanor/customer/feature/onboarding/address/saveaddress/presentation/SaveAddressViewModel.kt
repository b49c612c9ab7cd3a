/*
 * Runs the signup address screen. processAction either caches the built address and asks to go
 * back, or launches saveAddress on the main dispatcher. saveAddress submits the address through
 * the edit use case and caches it only when the result is Confirm. It then records activation
 * tracking, runs a challenge check and reports the outcome as a one-shot event. Every action is
 * ignored while the inherited form state reports loading.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import androidx.lifecycle.viewModelScope
import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.address.data.AddressDataSource
import io.renvanor.customer.common.address.presentation.AddressViewModel
import io.renvanor.customer.common.address.tracking.AddressTracker
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.onboarding.common.domain.TrackActivationCompletedUseCase
import io.renvanor.customer.feature.profile.address.editaddress.domain.EditAddressAction as EditAddressResult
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
  private val onboardingRepository: TrackActivationCompletedUseCase,
  thot: Logger
) : AddressViewModel(
  coroutineDispatchers,
  authStorage,
  addressTracker,
  addressDataSource,
  appCache
){

  /**
   * The buffered channel lets the non-suspending trySend calls queue events before the screen
   * collects them, and receiveAsFlow hands each event to a single collector once.
   */
  private val eventChannel = Channel<SaveAddressEvent>(Channel.BUFFERED)
  val events = eventChannel.receiveAsFlow()
  /** The screen's name for [events]. */
  val actionFlow get() = events

  /**
   * Starts Idle; the read-only state view below is the only one callers get.
   */
  private val mutableState = MutableStateFlow<SaveAddressState>(SaveAddressState.Idle)
  val state: StateFlow<SaveAddressViewState> = mutableState

  init {
    // Tags this flow as signup for the base class.
    sourceScreen = "signup"
  }

  fun onDismiss() {
    onBackPressed()
  }

  fun processAction(action: SaveAddressAction) {
    // Drops every action, including navigation, while a save or other load is in progress, so
    // repeated taps cannot start overlapping saves.
    if (uiState.value.addressFormState.isLoading) return

    when (action) {
      is SaveAddressAction.ContinueAction -> {
        // Continue caches the address without submitting it through the edit use case.
        appCache.put(buildCustomerAddress(), "address")
        onBackPressed()
      }
      is SaveAddressAction.SaveAction -> {
        viewModelScope.launch(Dispatchers.Main) {
          saveAddress()
        }
      }
      is SaveAddressAction.FieldAction.FieldClearAction -> mutableState.value = SaveAddressState.Idle
      is SaveAddressAction.FieldAction.FieldFocusAction -> {
        // Focusing a field also clears any error and then retries the save.
        viewModelScope.launch(Dispatchers.Main) {
          mutableState.value = SaveAddressState.Idle
          saveAddress()
        }
      }
    }
  }

  private suspend fun saveAddress() {
    setLoading(true)

    val address = buildCustomerAddress() ?: return
    // The saved address is always made the selected one, and this same copy is what gets cached and
    // sent to onboarding.
    val addressWithFollowMe = address.copy(isSelected = true)

    val saveResult = editAddressUseCase.invoke(addressWithFollowMe, true)
    // Only Confirm lets the save go on. Cancel and Default both set ErrorState, turn loading off
    // and stop before tracking or the challenge check.
    when (saveResult) {
      EditAddressResult.Cancel -> {
        mutableState.value = SaveAddressState.LoadedState.ErrorState
        setLoading(false)
        return
      }
      EditAddressResult.Confirm -> {
        appCache.put(addressWithFollowMe, "address")
      }
      EditAddressResult.Default -> {
        Timber.d("Saving address but confirmation required")
        mutableState.value = SaveAddressState.LoadedState.ErrorState
        setLoading(false)
        return
      }
    }

    // Reached only after a Confirm result.
    clearError()

    // the onboarding is complete: track the activation with the saved address
    onboardingRepository.track(
      addressWithFollowMe.country.iso,
      addressWithFollowMe.city
    )

    // The challenge check runs only after the address is cached and activation is tracked. Its
    // Boolean result picks the success or failure event.
    val challengeSuccess = challengeCheckUseCase.invoke()
    when {
      // success
      challengeSuccess -> eventChannel.trySend(SaveAddressEvent.ResultEvent.SuccessEvent)
      // failed
      else -> eventChannel.trySend(SaveAddressEvent.ResultEvent.FailureEvent)
    }

    setLoading(false)
  }

  /**
   * Back navigation is emitted as an event for the screen to act on rather than done here.
   */
  fun onBackPressed() {
    eventChannel.trySend(SaveAddressEvent.ResultEvent.NavigateEvent)
  }

  /**
   * The base class's navigateBack and missing-cache hooks both end in the same NavigateEvent.
   */
  override fun navigateBack() = onBackPressed()

  override fun onAddressNotCached() = onBackPressed()
}
