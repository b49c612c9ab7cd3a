/*
 * Runs the phone-number verification screen for a customer who already has an account: it holds
 * the screen state in one MutableStateFlow and sends one-off navigation events through a buffered
 * channel. UI actions come in through onAction, which edits the state, asks the login repository
 * to send a code, or starts submitCode. Results of the SMS login come back two ways: directly from
 * loginWithSmsCode inside submitCode, and as SignInOutcome values passed to
 * onVerifyPhoneResultChanged. A successful result ends in updatePhoneNumber, while errors either
 * show a message or dialog on this screen or send NavigateBack.
 */
package io.renvanor.customer.feature.profile.phoneverification

import androidx.compose.foundation.m0
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.core.snackbar.SnackbarEvent.Shown as ErrorSnackbar
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.onboarding.common.domain.FirebaseLoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEffect
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEvent
import io.renvanor.customer.feature.profile.editprofile.EditProfileEvent.PhoneVerificationError
import io.renvanor.customer.feature.profile.editprofile.ProfileEventChannel
import io.renvanor.customer.feature.profile.phoneverification.PhoneVerificationExistingUserEvent.NavigateBack
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

// The first commit's names for the screen's state and navigation events.
private typealias PhoneVerificationUiState = PhoneVerificationExistingUserState
private typealias PhoneVerificationNavigation = PhoneVerificationExistingUserEvent

/**
 * State and events are written from coroutines on the default and io dispatchers, and every write
 * is a read-copy-assign of the whole state value.
 */
class PhoneVerificationExistingUserViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val firebaseLoginRepository: FirebaseLoginRepository,
    internal val codeValidator: m0,
    internal val customerRepository: CustomerRepository,
    internal val updateCustomerUseCase: UpdateCustomerUseCase,
    private val profileErrorsChannel: ProfileEventChannel,
    private val snackbarChannel: SnackbarChannel,
    internal val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase
) : ViewModel() {

    /**
     * BUFFERED gives the channel a fixed-size buffer, so trySend returns without suspending and
     * simply does not deliver when that buffer is full; receiveAsFlow hands each event to only one
     * collector.
     */
    private val eventChannel = Channel<PhoneVerificationNavigation>(Channel.BUFFERED)

    /**
     * Holds the only copy of the screen state; uiState, mutableState and state all return this
     * same flow object.
     */
    private val mutableUiState = MutableStateFlow(PhoneVerificationUiState())

    val eventFlow = eventChannel.receiveAsFlow()
    val uiState = mutableUiState

    // The names the verify, resend, code-input and update-phone coroutines read.
    internal val loginRepository: FirebaseLoginRepository get() = firebaseLoginRepository
    /**
     * mutableState and state are two names for the same flow, so a write through either one is
     * seen by uiState collectors.
     */
    internal val mutableState get() = mutableUiState
    internal val state get() = mutableUiState
    internal val snackbarQueue: SnackbarChannel get() = snackbarChannel
    internal val effects: Channel<PhoneVerificationExistingUserEvent> get() = eventChannel

    init {
        // Starts observeVerifyPhoneResult with VerifyPhoneResultObserver as the receiver, for as
        // long as viewModelScope lives.
        viewModelScope.launch(dispatcherProvider.default) {
            with(VerifyPhoneResultObserver) { observeVerifyPhoneResult() }
        }
    }

    /**
     * Dispatches each screen action; the branches that call launch return at once, and their
     * repository work finishes later on the dispatcher they name.
     */
    fun onAction(action: PhoneVerificationAction) {
        when (action) {
            is PhoneVerificationAction.PhoneNumberEntered -> {
                // A new number clears the old code, its error, the spinner and any dialog, so a
                // code typed for the previous number is never submitted for this one.
                mutableUiState.value = mutableUiState.value
                    .copy(
                        phoneNumber = action.phoneNumber,
                        verificationCode = TextFieldValue(),
                        verificationCodeErrorMessage = null,
                        displayLoadingSpinner = false,
                        dialogState = OnboardingEffect.Dismissed
                    )
            }

            is PhoneVerificationAction.SendVerificationCode -> {
                // Sends the number that is in the state when the coroutine runs, not the number at
                // the moment of the tap.
                viewModelScope.launch(dispatcherProvider.default) {
                    firebaseLoginRepository.verifyPhone(
                        mutableUiState.value.phoneNumber,
                        false
                    )
                }
            }

            is PhoneVerificationAction.SubmitCode -> {
                // A non-null result from D is treated as a validation error, and in that case the
                // code is never sent to the repository.
                val codeError = codeValidator.D(mutableUiState.value.verificationCode)
                if (codeError != null) {
                    // The error shown is computed again from a TextFieldValue holding only the
                    // code's text, and the spinner and dialog are cleared so the user can edit the
                    // code.
                    mutableUiState.value = mutableUiState.value
                        .copy(
                            verificationCodeErrorMessage = codeValidator.D(
                                TextFieldValue(mutableUiState.value.verificationCode.text)
                            ),
                            displayLoadingSpinner = false,
                            dialogState = OnboardingEffect.Dismissed
                        )
                } else {
                    submitCode()
                }
            }

            is PhoneVerificationAction.CodeChanged -> with(CodeInputChangedCoroutine) { run(action) }

            // Dismissing opens the resend dialog for the current number instead of simply closing
            // the screen.
            PhoneVerificationAction.DismissAction -> {
                mutableUiState.value = mutableUiState.value
                    .copy(dialogState = OnboardingEffect.DisplayResendCodeDialog(mutableUiState.value.phoneNumber))
            }

            is PhoneVerificationAction.SnackbarEvent -> {
                // Handles the buttons of the dialogs stored in dialogState: Back and Close hide
                // the dialog, Resend requests a new code, and Verify submits the code already
                // entered; all other events are ignored.
                when (action.event) {
                    OnboardingEvent.Back, OnboardingEvent.Close -> {
                        mutableUiState.value = mutableUiState.value
                            .copy(dialogState = OnboardingEffect.Dismissed)
                    }

                    OnboardingEvent.Resend -> {
                        viewModelScope.launch(dispatcherProvider.io) {
                            with(ResendVerificationCodeCoroutine) { run() }
                        }
                    }

                    OnboardingEvent.Verify -> submitCode()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Submits the code that is in the state when the coroutine starts, and then maps each
     * SignInResult either to a state change or to leaving the screen.
     */
    internal fun submitCode() {
        viewModelScope.launch(dispatcherProvider.default) {
            // The spinner is turned on before the suspending login call, so it shows for the whole
            // time the call takes.
            mutableUiState.value =
                mutableUiState.value.copy(displayLoadingSpinner = true)

            val result =
                firebaseLoginRepository.loginWithSmsCode(mutableUiState.value.verificationCode.text)

            when (result) {
                is SignInResult.SignInError.InvalidCredentials -> {
                    // A wrong code stays on this screen and shows a fixed error resource under the
                    // code field, replacing whatever message the validator gave before.
                    mutableUiState.value = mutableUiState.value
                        .copy(
                            verificationCodeErrorMessage = R.string.phone_verification_error_wrong_code,
                            displayLoadingSpinner = false,
                            dialogState = OnboardingEffect.Dismissed
                        )
                }

                is SignInResult.SignInError.PhoneNumberAlreadyUsed -> {
                    // Sent before NavigateBack so the profile screen shows the error on its phone
                    // field when the user returns to it.
                    profileErrorsChannel.events.trySend(PhoneVerificationError())
                    eventChannel.trySend(NavigateBack)
                }

                is SignInResult.SignInError.NullCodeSentInfo -> {
                    // send suspends until the snackbar channel accepts the event, so NavigateBack
                    // is queued only after that; the spinner is left on because the screen is
                    // being closed.
                    snackbarChannel.send(ErrorSnackbar)
                    eventChannel.trySend(NavigateBack)
                }

                // These outcomes keep verificationCode unchanged, so the retry dialog can submit the same
                // code again through SubmitRequested.
                SignInResult.Cancelled,
                SignInResult.Initial,
                SignInResult.InProgress,
                is SignInResult.SignInError.NullFirebaseUser,
                is SignInResult.SignInError.NullJwtToken,
                is SignInResult.SignInError.EmailAlreadyUsed,
                is SignInResult.SignInError.Unknown -> {
                    // The verify dialog lets the user try again without typing the code again,
                    // because the state still holds it.
                    mutableUiState.value = mutableUiState
                        .value
                        .copy(
                            displayLoadingSpinner = false,
                            dialogState = OnboardingEffect.EventEffect.VerifyDialog
                        )
                }

                is SignInResult.Success,
                SignInResult.PhoneNumberUpdated -> {
                    // The verified number is saved on the customer; the screen is left only after
                    // the update has returned.
                    updatePhoneNumber()
                }
            }
        }
    }

    /**
     * Handles results pushed by the repository outside of submitCode, for example after
     * verifyPhone.
     */
    internal suspend fun onVerifyPhoneResultChanged(event: SignInOutcome) {
        // Receives outcomes from outside this class, so the state may already show a spinner or
        // dialog from an earlier step, and every branch except the two failure cases that navigate
        // sets both fields.
        when (event) {
            is SignInOutcome.Failure.NullCodeSentInfo -> {
                // Kept ahead of the general Failure branch: `when` takes the first match, so a
                // NullCodeSentInfo that is also a Failure would otherwise get the confirm dialog.
                snackbarChannel.send(ErrorSnackbar)
                eventChannel.trySend(NavigateBack)
            }

            is SignInOutcome.Failure -> {
                // A failure pushed by the repository hides the spinner and shows the close dialog,
                // not the verify dialog that submitCode uses.
                mutableUiState.value = mutableUiState.value
                    .copy(
                        displayLoadingSpinner = false,
                        dialogState = OnboardingEffect.EventEffect.CloseDialog
                    )
            }

            // Idle brings the screen back to its resting state: no spinner and no dialog.
            SignInOutcome.Idle -> {
                mutableUiState.value = mutableUiState.value
                    .copy(
                        displayLoadingSpinner = false,
                        dialogState = OnboardingEffect.Dismissed
                    )
            }

            is SignInOutcome.SmartLogin -> {
                // A smart login carries its own SignInResult; all errors are treated the same way
                // here, unlike submitCode, which handles wrong code and duplicate number on their
                // own paths.
                when (val result = event.signInResult) {
                    is SignInResult.SignInError -> {
                        mutableUiState.value = mutableUiState.value
                            .copy(
                                displayLoadingSpinner = false,
                                dialogState = OnboardingEffect.EventEffect.CloseDialog
                            )
                    }

                    // Results that are not final reset the spinner and dialog without showing any
                    // error.
                    SignInResult.Cancelled, SignInResult.Initial, SignInResult.InProgress -> {
                        mutableUiState.value = mutableUiState.value
                            .copy(
                                displayLoadingSpinner = false,
                                dialogState = OnboardingEffect.Dismissed
                            )
                    }

                    is SignInResult.Success,
                    SignInResult.PhoneNumberUpdated -> {
                        // The spinner and dialog are cleared first so the screen is idle while the
                        // number is saved below. The screen is left only after the update.
                        mutableUiState.value = mutableUiState.value
                            .copy(
                                displayLoadingSpinner = false,
                                dialogState = OnboardingEffect.Dismissed
                            )
                        // The update is started in a separate coroutine on io, so this handler
                        // returns at once and the observer can take the next outcome while the
                        // number is being saved.
                        viewModelScope.launch(dispatcherProvider.io) {
                            updatePhoneNumber()
                        }
                    }
                }
            }
        }
    }
}
