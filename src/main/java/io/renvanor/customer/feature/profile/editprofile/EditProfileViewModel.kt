/*
 * Backs an edit-profile screen: it loads the current customer profile into a state flow, applies
 * field edits and toggles sent through processAction, and saves them through the update and phone
 * verification use cases. fetchProfile keeps the loaded values as originals, and each edit is
 * compared with them to decide whether Save is enabled and whether closing asks to save first.
 * Actions run on a single-slot io dispatcher, while the first load and the reset run on the
 * default dispatcher. One-off navigation goes out through a buffered channel, and failures go out
 * through the snackbar channel.
 */
package io.renvanor.customer.feature.profile.editprofile

import androidx.appcompat.c
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneValidator
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.network.auth.ForceLogoutChannel
import io.michaelrocks.libphonenumber.android.NumberParseException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class EditProfileViewModel(
  private val dispatchers: CoroutineDispatchers,
  internal val customerRepository: CustomerRepository,
  private val validator: c,
  private val updateCustomerUseCase: UpdateCustomerUseCase,
  private val snackbarChannel: SnackbarChannel,
  private val phoneNumberValidator: PhoneValidator,
  private val verifyPhoneUseCase: VerifyPhoneUseCase,
  private val profileErrorsChannel: ProfileEventChannel,
  private val forceLogoutChannel: ForceLogoutChannel,
  private val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase,
) : ViewModel() {

  /**
   * BUFFERED lets events sent while no collector is active wait in the channel. receiveAsFlow
   * hands each event to only one collector.
   */
  private val eventChannel = Channel<EditProfileEvent>(Channel.BUFFERED)
  private val uiState = MutableStateFlow(EditProfileState())
  /**
   * limitedParallelism(1) lets at most one action coroutine run on a thread at a time. A coroutine
   * that suspends frees the slot for the next one, so actions are not run to completion in order.
   * Coroutines started on dispatchers.default are outside this limit.
   */
  private val actionDispatcher = dispatchers.io.limitedParallelism(1)

  /**
   * The cast exposes the same flow object as read-only; it is not a copy.
   */
  val readOnlyUiState = uiState as StateFlow<EditProfileState>
  val eventFlow = eventChannel.receiveAsFlow()

  // The names the screen and the delete-account, profile-updated and profile-errors coroutines read.
  internal val navigationEvents get() = eventFlow
  internal val state: MutableStateFlow<EditProfileState> get() = uiState
  internal val snackbarQueue: SnackbarChannel get() = snackbarChannel
  internal val customerTracker: UpdateSegmentDetailsUseCase get() = updateSegmentDetailsUseCase
  internal val uiEvents: Channel<EditProfileEvent> get() = eventChannel
  internal val eventSource: EditProfileEventChannel get() = profileErrorsChannel
  internal val accountSettings = AccountSettings(forceLogoutChannel)

  // properties for change detection
  private var originalFirstName = ""
  private var originalLastName = ""
  private var originalEmail = ""
  private var originalPhoneNumber = ""
  /**
   * Null when the loaded profile has no subscription answer. hasUnsavedChanges and
   * updateProfileData treat this null differently from false.
   */
  private var marketingOptIn: Boolean? = null
  /**
   * Taken from areSurveysAccepted, and false when there is no profile.
   */
  private var pushNotificationsEnabled = false

  init {
    // The same fetch runs again on processAction(Load).
    viewModelScope.launch(dispatchers.default) { fetchProfile() }
    // Errors the phone verification screen reports back, such as a number already in use.
    viewModelScope.launch(dispatchers.default) { observeProfileErrorsCoroutine() }
  }

  private suspend fun fetchProfile() {
    // Throws IllegalArgumentException, which fails this coroutine, when there is no current
    // profile or it has no customerId. The profile is then read a second time below.
    val customerId = requireNotNull(customerRepository.getCurrentProfile()?.customerId)

    with(customerRepository.getCurrentProfile()) {
      originalFirstName = this?.firstName ?: ""
      originalLastName = this?.lastName ?: ""
      originalEmail = this?.email ?: ""
      originalPhoneNumber = this?.phoneNumber ?: ""
      marketingOptIn = this?.isSubscribeAccepted
      pushNotificationsEnabled = this?.areSurveysAccepted ?: false
    }

    // ifBlank keeps text the user already typed, so a reload over an edited form fills only the
    // empty fields. For example, a typed first name "Jo" stays, while a blank email becomes the
    // stored one. Save is set off here and recomputed right after.
    uiState.value =
      uiState.value.copy(
        customerId = customerId,
        firstName = uiState.value.firstName.ifBlank { originalFirstName },
        lastName = uiState.value.lastName.ifBlank { originalLastName },
        email = uiState.value.email.ifBlank { originalEmail },
        phoneNumber = uiState.value.phoneNumber.ifBlank { originalPhoneNumber },
        marketingOptIn = marketingOptIn ?: false,
        pushNotificationsEnabled = pushNotificationsEnabled,
        isSaveEnabled = false,
        isSaving = false,
        isLoading = false,
      )

    refreshSaveEnabled()
  }

  private fun onEmailChanged(email: String) {
    // The result of validator.z is stored as the field error. Any non-null error keeps Save
    // disabled through refreshSaveEnabled.
    uiState.value = uiState.value.copy(email = email, emailError = validator.z(email))
    refreshSaveEnabled()
  }

  private fun onFirstNameChanged(firstName: String) {
    uiState.value =
      uiState.value.copy(
        firstName = firstName,
        firstNameError = validator.E(firstName),
      )
    refreshSaveEnabled()
  }

  private fun onLastNameChanged(lastName: String) {
    uiState.value =
      uiState.value.copy(lastName = lastName, lastNameError = validator.J(lastName))
    refreshSaveEnabled()
  }

  private fun onPhoneNumberChanged(phoneNumberWithPrefix: String) {
    var isValid: Boolean

    try {
      // With a null default region, the input must carry its country prefix, such as "+44". An
      // empty string from Cleared fails to parse, so it counts as invalid.
      val number = phoneNumberValidator.phoneNumberUtil.parse(phoneNumberWithPrefix, null)
      isValid = phoneNumberValidator.phoneNumberUtil.isValidNumber(number)
    } catch (e: NumberParseException) {
      isValid = false
      Timber.d(e, "Error formatting phone number")
    }

    // The raw input is stored even when invalid, so the field shows what was typed.
    uiState.value =
      uiState.value.copy(
        phoneNumber = phoneNumberWithPrefix,
        phoneNumberError =
          if (!isValid) {
            R.string.common_error_invalid_phone_number
          } else {
            null
          },
      )
    refreshSaveEnabled()
  }

  /**
   * Text is compared exactly, so a trailing space counts as a change even though it is trimmed on
   * save. A null marketing original counts as a change only when the toggle is on: null with false
   * is no change, null with true is a change, and false with true is a change.
   */
  private fun hasUnsavedChanges(): Boolean {
    val current = uiState.value
    if (
      current.firstName != originalFirstName ||
        current.lastName != originalLastName ||
        current.email != originalEmail ||
        current.phoneNumber != originalPhoneNumber ||
        (marketingOptIn != null || current.marketingOptIn) &&
          marketingOptIn != current.marketingOptIn ||
        pushNotificationsEnabled != current.pushNotificationsEnabled
    )
      return true
    return false
  }

  fun processAction(action: EditProfileAction) {
    // Each action runs in its own coroutine on the io dispatcher, one at a time.
    viewModelScope.launch(actionDispatcher) {
      when (action) {
        EditProfileAction.Load -> {
          fetchProfile()
        }
        EditProfileAction.Save -> {
          uiState.value = uiState.value.copy(isSaving = true)
          // An unchanged number skips verification and saves every field, the phone included. A
          // changed number goes through verifyPhoneNumberAndUpdateProfile, which saves the profile
          // without the phone.
          if (uiState.value.phoneNumber == originalPhoneNumber) {
            updateProfileData(true) { customer -> onProfileUpdated(customer) }
          } else {
            verifyPhoneNumberAndUpdateProfile(uiState.value.phoneNumber)
          }
        }
        is EditProfileAction.FirstName -> {
          when (action) {
            is EditProfileAction.FirstName.Changed -> {
              onFirstNameChanged(action.value)
            }
            EditProfileAction.FirstName.Cleared -> {
              onFirstNameChanged("")
            }
            else -> Unit
          }
        }
        is EditProfileAction.LastName -> {
          when (action) {
            is EditProfileAction.LastName.Changed -> {
              onLastNameChanged(action.value)
            }
            EditProfileAction.LastName.Cleared -> {
              onLastNameChanged("")
            }
            else -> Unit
          }
        }
        is EditProfileAction.Email -> {
          when (action) {
            is EditProfileAction.Email.Changed -> {
              onEmailChanged(action.value)
            }
            EditProfileAction.Email.Cleared -> {
              onEmailChanged("")
            }
            else -> Unit
          }
        }
        is EditProfileAction.PhoneNumber -> {
          when (action) {
            is EditProfileAction.PhoneNumber.Changed -> {
              onPhoneNumberChanged(action.value)
            }
            EditProfileAction.PhoneNumber.Cleared -> {
              onPhoneNumberChanged("")
            }
            else -> Unit
          }
        }
        is EditProfileAction.MarketingOptIn -> {
          uiState.value = uiState.value.copy(marketingOptIn = action.enabled)
          refreshSaveEnabled()
        }
        is EditProfileAction.PushNotifications -> {
          uiState.value = uiState.value.copy(pushNotificationsEnabled = action.enabled)
          refreshSaveEnabled()
        }
        EditProfileAction.Close -> {
          // Closing with edits opens the save dialog instead of leaving. The dialog's Confirm,
          // Dismiss and Cancel arrive as Overlay actions below.
          if (hasUnsavedChanges()) {
            uiState.value = uiState.value.copy(dialogState = EditProfileDialogState.SaveProfile)
          } else {
            eventChannel.trySend(EditProfileEvent.NavigateBack)
          }
        }
        EditProfileAction.DismissOverlay -> {
          uiState.value = uiState.value.copy(dialogState = EditProfileDialogState.Hidden)
        }
        EditProfileAction.DeleteAccount -> {
          uiState.value = uiState.value.copy(dialogState = EditProfileDialogState.DeleteAccount)
        }
        EditProfileAction.ConfirmDeleteAccount -> {
          uiState.value = uiState.value.copy(dialogState = EditProfileDialogState.Hidden)
          deleteAccountCoroutine()
        }
        is EditProfileAction.Overlay -> {
          when (action) {
            EditProfileAction.Overlay.Confirm -> {
              // Confirm leaves the screen without calling any save.
              eventChannel.trySend(EditProfileEvent.NavigateBack)
            }
            EditProfileAction.Overlay.Dismiss -> {
              uiState.value = uiState.value.copy(dialogState = EditProfileDialogState.Hidden)
              // Dismiss keeps the user on the screen and restores the loaded values in a separate
              // coroutine on the default dispatcher.
              viewModelScope.launch(dispatchers.default) { resetChanges() }
            }
            EditProfileAction.Overlay.Cancel -> {
              uiState.value = uiState.value.copy(dialogState = EditProfileDialogState.Hidden)
            }
          }
        }
        else -> Unit
      }
    }
  }

  /**
   * With onlyUpdateProfile true the edited phone number is sent; with false the phone is sent as
   * null, which is the path used when the number goes through verification. Text fields are
   * trimmed before sending. isSubscribeAccepted stays null when the profile never had an answer
   * and the toggle is off, so an untouched toggle sends no answer.
   */
  private suspend fun updateProfileData(
    onlyUpdateProfile: Boolean,
    onSuccess: suspend (CustomerProfileData) -> Unit,
  ) {
    val customerData =
      CustomerProfileData(
        customerId = uiState.value.customerId,
        phoneNumber = if (onlyUpdateProfile) uiState.value.phoneNumber.trim() else null,
        firstName = uiState.value.firstName.trim(),
        lastName = uiState.value.lastName.trim(),
        email = uiState.value.email.trim(),
        isSubscribeAccepted = if (marketingOptIn == null && !uiState.value.marketingOptIn) null
          else uiState.value.marketingOptIn,
        areSurveysAccepted = uiState.value.pushNotificationsEnabled,
      )

    when (val result = updateCustomerUseCase.updateCustomer(customerData)) {
      is UpdateCustomerUseCase.UpdateCustomerResult.MissingFields,
      is UpdateCustomerUseCase.UpdateCustomerResult.Error -> {
        // MissingFields and Error both end the saving state and show a snackbar. On Success,
        // onSuccess receives the profile data the use case returns, not the object built above.
        uiState.value = uiState.value.copy(isSaving = false)
        snackbarChannel.send(SnackbarEvent.Shown)
      }
      is UpdateCustomerUseCase.UpdateCustomerResult.Success -> onSuccess(result.customerProfileData)
    }
  }

  /**
   * Example: changing the first name from "Ann" to "Anna" with all four errors null enables Save.
   * Any field error, or values that match the originals, disables it.
   */
  private fun refreshSaveEnabled() {
    val isDirty = hasUnsavedChanges()
    val noErrors =
      uiState.value.firstNameError == null &&
        uiState.value.lastNameError == null &&
        uiState.value.emailError == null &&
        uiState.value.phoneNumberError == null
    uiState.value = uiState.value.copy(isSaveEnabled = isDirty && noErrors)
  }

  /**
   * Called only when the phone number differs from the loaded one.
   */
  private suspend fun verifyPhoneNumberAndUpdateProfile(phone: String) {
    when (val result = verifyPhoneUseCase.verify(phone)) {
      // A code sent to the new number (Pending) is entered on the phone verification screen,
      // which saves the number once verified.
      is VerifyPhoneUseCase.VerifyResult.Success,
      VerifyPhoneUseCase.VerifyResult.Pending -> {
        updateProfileData(false) { customer ->
          updateSegmentDetailsUseCase.update(customer)
          eventChannel.trySend(EditProfileEvent.NavigateToPhoneVerification(phone))
        }
      }
      is VerifyPhoneUseCase.VerifyResult.Unverified,
      VerifyPhoneUseCase.VerifyResult.Dismissed -> {
        // An unverified or cancelled verification still saves the profile, without the new
        // number. The user then gets a failure snackbar and leaves the screen.
        updateProfileData(false) { customer ->
          updateSegmentDetailsUseCase.update(customer)
          snackbarChannel.send(SnackbarEvent.Shown)
          eventChannel.trySend(EditProfileEvent.NavigateBack)
        }
      }

      is VerifyPhoneUseCase.VerifyResult.Failure.PhoneError -> {
        // A rejected number is kept as entered, the error shows on the phone field and the saving
        // state ends so the user can retry.
        uiState.value =
          uiState.value.copy(
            phoneNumber = phone,
            phoneNumberError = result.errorMessage,
            isSaving = false,
          )
      }
      is VerifyPhoneUseCase.VerifyResult.Failure.GenericError,
      -> {
        // A generic failure ends the saving state and shows a snackbar without changing any field.
        uiState.value = uiState.value.copy(isSaving = false)
        snackbarChannel.send(SnackbarEvent.Shown)
      }
      else -> Unit
    }
  }

  /**
   * Runs UpdateProfileCoroutine on this view model with the saved data, then leaves the screen.
   * Unlike trySend, send suspends until the buffered channel has room.
   */
  private suspend fun onProfileUpdated(customer: CustomerProfileData) {
    UpdateProfileCoroutine(this)(customer)
    eventChannel.send(EditProfileEvent.NavigateBack)
  }

  /**
   * Restores the originals captured by fetchProfile and clears all four field errors. Save is set
   * off directly because the restored values match the originals. dialogState and isLoading are
   * left unchanged.
   */
  private suspend fun resetChanges() {
    uiState.value =
      uiState.value.copy(
        firstName = originalFirstName,
        firstNameError = null,
        lastName = originalLastName,
        lastNameError = null,
        email = originalEmail,
        emailError = null,
        phoneNumber = originalPhoneNumber,
        phoneNumberError = null,
        marketingOptIn = marketingOptIn ?: false,
        pushNotificationsEnabled = pushNotificationsEnabled,
        isSaveEnabled = false,
        isSaving = false,
      )
  }
}
