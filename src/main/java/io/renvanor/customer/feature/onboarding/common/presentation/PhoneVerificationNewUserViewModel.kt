package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.formatter.PhoneNumberFormatter
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.core.snackbar.SnackbarMessage
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.onboarding.common.domain.AccountLinker
import io.renvanor.customer.feature.onboarding.common.domain.FirebaseLoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.LoginResult
import io.renvanor.customer.feature.onboarding.common.domain.OnboardCustomerUseCase
import io.renvanor.customer.feature.onboarding.common.domain.PhoneVerificationResult
import io.renvanor.customer.feature.onboarding.common.domain.TrackPhoneVerificationUseCase
import io.renvanor.customer.feature.onboarding.common.tracking.EventTracker
import io.renvanor.customer.feature.onboarding.common.tracking.OnboardingTracker
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceAuthenticator
import io.renvanor.network.auth.AuthRepository
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class PhoneVerificationNewUserViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val resourceProvider: androidx.compose.foundation.m0,
    private val firebaseLoginRepository: FirebaseLoginRepository,
    private val onboardCustomerUseCase: OnboardCustomerUseCase,
    private val authRepository: AuthRepository,
    private val customerRepository: CustomerRepository,
    private val customerServiceAuthenticator: CustomerServiceAuthenticator,
    private val eventTracker: EventTracker,
    private val onboardingUseCase: TrackPhoneVerificationUseCase,
    private val accountLinker: AccountLinker,
    private val onboardingTracker: OnboardingTracker,
    private val snackbarChannel: SnackbarChannel,
    private val challengeCheckUseCase: ChallengeCheckUseCase,
) : ViewModel() {

    var loginToken: String? = null
    var origin: String? = null

    /**
     * A buffered channel keeps effects sent with trySend while no one is collecting, up to the
     * buffer size; receiveAsFlow hands each effect to a single collector.
     */
    private val _effects = Channel<OnboardingEvent>(Channel.BUFFERED)
    private val _state = MutableStateFlow(OnboardingState())
    val effects: Flow<OnboardingEvent> = _effects.receiveAsFlow()
    val state: StateFlow<OnboardingState> = _state

    private suspend fun handleOnboardingResult(result: LoginResult) {
        // Order matters: `when` takes the first matching branch, so Failure.Verified must stay
        // above the general Failure case, and Failure.WithMessage above LoginResult.Failure, or
        // those results would fall into the generic handling.
        when (result) {
            is LoginResult.LoginSuccess -> {
                when (val verificationResult = result.verificationResult) {
                    is PhoneVerificationResult.Failure.Verified -> handlePhoneNumberAlreadyUsed(verificationResult)
                    is PhoneVerificationResult.Failure -> {
                        trackVerification(isSuccess = false)
                        showDialog(DialogState.Error.Generic)
                    }
                    is PhoneVerificationResult.Container -> handleSuccessfulSignInResult(verificationResult.token)
                    is PhoneVerificationResult.Updated -> handleUpdatedSignInResult()
                    is PhoneVerificationResult.Cancelled -> Unit
                }
            }
            is LoginResult.Aborted -> _effects.trySend(OnboardingEvent.GoBack())
            is LoginResult.Failure.WithMessage -> {
                // send suspends until the snackbar is queued, so the message is in place before
                // the exit effect goes out.
                snackbarChannel.send(SnackbarMessage.Error)
                _effects.trySend(OnboardingEvent.Exit.WithError)
            }
            is LoginResult.Failure -> showDialog(DialogState.Error.Generic)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    private suspend fun handlePhoneNumberAlreadyUsed(result: PhoneVerificationResult.Failure.Verified) {
        trackVerification("phone_already_used", isSuccess = false)
        showDialog(DialogState.PhoneAlreadyUsed(result.phoneNumber))
    }

    /**
     * The update runs in a launched coroutine, so dialogState changes after this function returns,
     * not during it.
     */
    private fun showDialog(dialogState: DialogState): Job =
        viewModelScope.launch(dispatcherProvider.default) {
            _state.update { it.copy(dialogState = dialogState) }
        }

    private fun verifyCode(code: TextFieldValue): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            // Loading is set only around the repository call.
            setLoading(true)
            firebaseLoginRepository.verifyCode(code.text)
            setLoading(false)
        }

    /**
     * A null customer means no account yet, so onboarding runs; an existing customer goes straight
     * home.
     */
    private suspend fun handleSuccessfulSignInResult(loginToken: String) {
        this.loginToken = loginToken
        val currentCustomer = customerRepository.getCustomer()
        if (currentCustomer == null) {
            handleNewUserChallenge()
        } else {
            _effects.trySend(OnboardingEvent.NavigateToHome)
        }
    }

    private suspend fun handleUpdatedSignInResult() {
        trackVerification(isSuccess = true)
        _effects.trySend(OnboardingEvent.Completed)
    }

    /**
     * Feeds the onboarding result into the same dispatch used for repository results.
     */
    private fun handleNewUserChallenge() {
        viewModelScope.launch(dispatcherProvider.io) {
            handleOnboardingResult(onboardCustomerUseCase.execute())
        }
    }

    fun onAction(action: NewUserChallengeAction) {
        when (action) {
            is NewUserChallengeAction.Init -> {
                viewModelScope.launch(dispatcherProvider.io) {
                    // Each Init starts its own collector on viewModelScope, so every login result
                    // is handled once per Init call until the ViewModel is cleared.
                    firebaseLoginRepository.loginResults.collect { handleOnboardingResult(it) }
                }
                val phoneNumberWithCountryCode = action.phoneNumber
                val formattedPhoneNumber = try {
                    // With a null region the input must start with "+" and a country code, or
                    // parse throws and the raw input is shown. For example, "+12025550123" becomes
                    // "+1 202-555-0123".
                    val phoneNumber = phoneNumberFormatter.phoneNumberUtil.parse(phoneNumberWithCountryCode, null)
                    phoneNumberFormatter.phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                } catch (e: NumberParseException) {
                    Timber.e(e, "Error formatting phone number")
                    phoneNumberWithCountryCode
                }
                _state.value = _state.value.copy(phoneNumber = formattedPhoneNumber)
                origin = action.origin
            }
            is NewUserChallengeAction.CodeChanged -> {
                val code = action.code
                // Longer input than a verification code is ignored
                if (code.text.length <= 6) {
                    viewModelScope.launch(dispatcherProvider.default) {
                        _state.update { it.copy(code = code) }
                    }
                }
            }
            is NewUserChallengeAction.ResendCode -> handleNewUserChallenge()
            is NewUserChallengeAction.Submit -> {
                val code = state.value.code
                val onCodeChecked: (Boolean) -> Unit = { isValid ->
                    if (isValid) {
                        verifyCode(state.value.code!!)
                    }
                }
                viewModelScope.launch(dispatcherProvider.default) {
                    // Only the code's presence is checked here; verifyCode rereads the code from
                    // state when it runs.
                    onCodeChecked(code != null)
                }
            }
            is NewUserChallengeAction.Dismiss ->
                _state.value = _state.value.copy(dialogState = DialogState.PhoneDialog(state.value.phoneNumber))
            is NewUserChallengeAction.Event -> {
                when (val eventType = action.eventType) {
                    is DialogEvent.DismissRequested ->
                        _state.value = _state.value.copy(dialogState = DialogState.NoDialog)
                    is DialogEvent.RestartRequested -> {
                        // The dialog is closed and the challenge restarted; the challenge result
                        // comes back through handleOnboardingResult.
                        showDialog(DialogState.NoDialog)
                        handleNewUserChallenge()
                    }
                    is DialogEvent.RetryRequested -> {
                        _state.value = _state.value.copy(
                            errorMessage = null,
                            isLoading = true,
                            dialogState = DialogState.NoDialog
                        )
                        // Requires a code in state; `!!` throws if none was entered.
                        verifyCode(state.value.code!!)
                    }
                    is DialogEvent.ResendCodeRequested -> {
                        // Clears the old code because a new one is being sent.
                        _state.value = _state.value.copy(
                            code = null,
                            errorMessage = null,
                            isLoading = true,
                            dialogState = DialogState.NoDialog
                        )
                        viewModelScope.launch(dispatcherProvider.io) {
                            firebaseLoginRepository.resendCode()
                        }
                    }
                    is DialogEvent.ConfirmRequested -> {
                        viewModelScope.launch(dispatcherProvider.io) {
                            accountLinker.link(eventType)
                        }
                    }
                }
            }
        }
    }

    /**
     * errorReason defaults to empty for successes and generic failures.
     */
    private suspend fun trackVerification(errorReason: String = "", isSuccess: Boolean) {
        // The flow label is "signup" for a logged-in new customer, the stored origin for any other
        // logged-in user, and null when logged out.
        val flow = if (authRepository.isLoggedIn() && customerRepository.isNewCustomer()) {
            "signup"
        } else if (authRepository.isLoggedIn()) {
            origin
        } else {
            null
        }
        // The country comes from the phone number stored by Init; a null lookup is concatenated as
        // the text "null".
        val countryCode = "+" + phoneNumberFormatter.getCountry(state.value.phoneNumber)?.countryCode
        onboardingUseCase.track(flow, countryCode, isSuccess, errorReason)
    }
}
