/*
 * Drives the SMS code screen for a new user: screen events come in through onAction, the form
 * lives in a StateFlow, and one-off navigation, toast and reset effects go out through a buffered
 * channel. Initialize has to run first, because it starts collecting the login repository's auth
 * state and stores the number that resends and tracking use. Each sign-in result is wrapped as a
 * SignInOutcome and routed through handleOnboardingResult, whether a code submit returns it
 * directly or the repository emits it. A success with no stored profile goes on to onboarding, and
 * the flow's outcomes are reported through trackVerification.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.formatter.PhoneNumberFormatter
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.onboarding.common.domain.FirebaseLoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.OnboardCustomerUseCase
import io.renvanor.customer.feature.onboarding.common.domain.OnboardCustomerUseCase.OnboardCustomerResult
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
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

/**
 * Two FirebaseLoginRepository instances are injected: firebaseLoginRepository serves code login,
 * resend and auth state, and accountLinker is used only to replace the current user with an
 * existing account's credential.
 */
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
    private val accountLinker: FirebaseLoginRepository,
    private val onboardingTracker: OnboardingTracker,
    private val snackbarChannel: SnackbarChannel,
    private val challengeCheckUseCase: ChallengeCheckUseCase,
) : ViewModel() {

    /**
     * Set by handleSuccessfulSignInResult and read with !! by handleNewUserChallenge, so it must
     * hold a value before onboarding starts.
     */
    var loginToken: String? = null
    /**
     * Taken from Initialize's sourceScreen and used as the tracked flow name when the user is
     * logged in but checkPreferences returns false.
     */
    var origin: String? = null

    /**
     * BUFFERED lets trySend from non-suspending code queue effects while no collector is active,
     * and receiveAsFlow hands each effect to exactly one collector.
     */
    private val _effects = Channel<PhoneVerificationEffect>(Channel.BUFFERED)
    internal val _state = MutableStateFlow(PhoneVerificationNewUserViewState())
    val effects: Flow<PhoneVerificationEffect> = _effects.receiveAsFlow()
    val state: StateFlow<PhoneVerificationNewUserViewState> = _state

    private suspend fun handleOnboardingResult(result: SignInOutcome) {
        // Order matters: `when` takes the first matching branch, so PhoneNumberAlreadyUsed must stay
        // above the general SignInError case, and Failure.NullCodeSentInfo above
        // SignInOutcome.Failure, or those results would fall into the generic handling.
        when (result) {
            is SignInOutcome.SmartLogin -> {
                // Bound to a val so the smart cast reaches the branch bodies, for example
                // authCredential and firebaseAccessToken.
                when (val verificationResult = result.signInResult) {
                    is SignInResult.SignInError.PhoneNumberAlreadyUsed -> handlePhoneNumberAlreadyUsed(verificationResult)
                    is SignInResult.SignInError -> {
                        trackVerification(isSuccess = false)
                        showDialog(OnboardingEffect.EventEffect.VerifyDialog)
                    }
                    is SignInResult.Success -> handleSuccessfulSignInResult(verificationResult.firebaseAccessToken)
                    is SignInResult.PhoneNumberUpdated -> handleUpdatedSignInResult()
                    is SignInResult.Cancelled, SignInResult.Initial, SignInResult.InProgress -> Unit
                }
            }
            // A new code was sent (resend).
            is SignInOutcome.Idle -> _effects.trySend(PhoneVerificationEffect.ShowToast())
            is SignInOutcome.Failure.NullCodeSentInfo -> {
                // send suspends until the snackbar channel takes the event, so the back navigation
                // is queued only after the error is posted.
                snackbarChannel.send(SnackbarEvent.Error)
                _effects.trySend(PhoneVerificationEffect.RouteEffect.NavigateBack)
            }
            is SignInOutcome.Failure -> showDialog(OnboardingEffect.EventEffect.ResendDialog)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // update is an atomic read-modify-write, so coroutines on different dispatchers that
        // change other fields at the same moment don't overwrite each other's changes.
        _state.update { it.copy(isLoading = isLoading) }
    }

    private suspend fun handlePhoneNumberAlreadyUsed(result: SignInResult.SignInError.PhoneNumberAlreadyUsed) {
        trackVerification("phone_already_used", isSuccess = false)
        showDialog(OnboardingEffect.PhoneAlreadyExistsDialog(result.authCredential))
    }

    /**
     * The state change runs in a new coroutine on the default dispatcher, and no caller joins the
     * Job. On Close, for example, NavigateBack can be sent before the dialog state reads
     * Dismissed.
     */
    private fun showDialog(dialogState: OnboardingEffect): Job =
        viewModelScope.launch(dispatcherProvider.default) {
            _state.update { it.copy(dialogState = dialogState) }
        }

    /**
     * The code is read from the TextFieldValue text. The result is wrapped as SmartLogin so it
     * takes the same path as results emitted through authState.
     */
    private fun verifyCode(code: TextFieldValue): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            setLoading(true)
            val result = firebaseLoginRepository.loginWithSmsCode(code.text)
            setLoading(false)
            handleOnboardingResult(SignInOutcome.SmartLogin(result))
        }

    private suspend fun handleSuccessfulSignInResult(loginToken: String) {
        this.loginToken = loginToken
        // A null profile means the signed-in account has no customer yet, so onboarding runs. An
        // existing profile navigates on at once, with no tracking call.
        val currentCustomer = customerRepository.getProfileData()
        if (currentCustomer == null) {
            handleNewUserChallenge()
        } else {
            _effects.trySend(PhoneVerificationEffect.RouteEffect.NavigateNext)
        }
    }

    private suspend fun handleUpdatedSignInResult() {
        trackVerification(isSuccess = true)
        _effects.trySend(PhoneVerificationEffect.ResetEffect)
    }

    /**
     * Onboards the customer with the login token: an onboarded customer goes home (or to the new
     * challenge), one still missing data goes on to signup, and a failure shows a dialog that
     * retries the code (and so the onboarding).
     */
    private fun handleNewUserChallenge() {
        viewModelScope.launch(dispatcherProvider.io) {
            setLoading(true)
            // Relies on loginToken having been stored just before at the start of
            // handleSuccessfulSignInResult.
            val result = onboardCustomerUseCase.onboardCustomer(loginToken!!)
            setLoading(false)
            when (result) {
                is OnboardCustomerResult.Onboarded -> {
                    trackVerification(isSuccess = true)
                    // The customer service session is ended once onboarding succeeds.
                    // challengeCheckUseCase then decides the route: true sends ShowLoading and
                    // false sends NavigateNext.
                    customerServiceAuthenticator.logout()
                    _effects.trySend(
                        if (challengeCheckUseCase()) PhoneVerificationEffect.RouteEffect.ShowLoading
                        else PhoneVerificationEffect.RouteEffect.NavigateNext
                    )
                }
                is OnboardCustomerResult.NotOnboarded, is OnboardCustomerResult.Skipped -> {
                    trackVerification(isSuccess = true)
                    _effects.trySend(PhoneVerificationEffect.RouteEffect.ShowKeyboard)
                }
                is OnboardCustomerResult.Failure -> {
                    // The failure's description becomes the tracked error reason, and the verify
                    // dialog lets the user submit the code again.
                    trackVerification(result.errorDescription, isSuccess = false)
                    showDialog(OnboardingEffect.EventEffect.VerifyDialog)
                }
            }
        }
    }

    /**
     * Resends the code to the number in state. The repository also emits the outcome it returns, so
     * it comes back once, through the authState collector Init started.
     */
    private fun resendCode(): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            firebaseLoginRepository.verifyPhone(rawPhoneNumber, true)
        }

    /** The number as handed in by Init, used to resend the code. */
    private var rawPhoneNumber: String = ""

    /** The name the verification form screen and its forwarders send events under. */
    fun onEvent(event: PhoneVerificationEvent) = onAction(event)

    fun onAction(action: PhoneVerificationEvent) {
        when (action) {
            is PhoneVerificationEvent.Initialize -> {
                viewModelScope.launch(dispatcherProvider.io) {
                    // The collector lives as long as viewModelScope, and every emitted outcome
                    // goes through handleOnboardingResult on the io dispatcher.
                    firebaseLoginRepository.authState().collect { handleOnboardingResult(it) }
                }
                val phoneNumberWithCountryCode = action.phoneNumber
                rawPhoneNumber = phoneNumberWithCountryCode
                val formattedPhoneNumber = try {
                    // With a null region, libphonenumber accepts only numbers that start with +
                    // and a country code. For example, +14155550123 formats as +1 415-555-0123,
                    // and an input that won't parse is shown unchanged.
                    val phoneNumber = phoneNumberFormatter.phoneUtil.parse(phoneNumberWithCountryCode, null)
                    phoneNumberFormatter.phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                } catch (e: NumberParseException) {
                    Timber.e(e, "Error formatting phone number")
                    phoneNumberWithCountryCode
                }
                // The display gets the formatted number, while rawPhoneNumber keeps the input as
                // given for resends.
                _state.value = _state.value.copy(phoneNumber = formattedPhoneNumber)
                origin = action.sourceScreen
            }
            is PhoneVerificationEvent.CodeChanged -> {
                val code = action.code
                // Longer input than a verification code is ignored
                if (code.text.length <= 6) {
                    // Input of six characters or fewer is stored asynchronously. A longer entry
                    // leaves the previous code in state.
                    viewModelScope.launch(dispatcherProvider.default) {
                        _state.update { it.copy(verificationCode = code) }
                    }
                }
            }
            is PhoneVerificationEvent.ResendRequested -> resendCode()
            is PhoneVerificationEvent.SubmitRequested -> {
                // The null check uses this snapshot, but verifyCode reads the code again from
                // state when it runs, so a change made in between is the one submitted.
                val code = state.value.verificationCode
                val onCodeChecked: (Boolean) -> Unit = { isValid ->
                    if (isValid) {
                        verifyCode(state.value.verificationCode!!)
                    }
                }
                viewModelScope.launch(dispatcherProvider.default) {
                    onCodeChecked(code != null)
                }
            }
            is PhoneVerificationEvent.BackRequested ->
                _state.value = _state.value.copy(dialogState = OnboardingEffect.DisplayResendCodeDialog(state.value.phoneNumber))
            is PhoneVerificationEvent.CloseRequested -> _effects.trySend(PhoneVerificationEffect.RouteEffect.NavigateBack)
            is PhoneVerificationEvent.DialogAction -> {
                when (val eventType = action.dialogAction) {
                    is OnboardingEvent.Back ->
                        _state.value = _state.value.copy(dialogState = OnboardingEffect.Dismissed)
                    is OnboardingEvent.Close -> {
                        // The dialog is closed and the screen left, so the number can be changed.
                        showDialog(OnboardingEffect.Dismissed)
                        _effects.trySend(PhoneVerificationEffect.RouteEffect.NavigateBack)
                    }
                    is OnboardingEvent.Verify -> {
                        // Loading and a dismissed dialog are set together in one assignment before
                        // the retry. verifyCode needs a code already in state because of !!.
                        _state.value = _state.value.copy(
                            verificationCodeErrorMessage = null,
                            isLoading = true,
                            dialogState = OnboardingEffect.Dismissed
                        )
                        verifyCode(state.value.verificationCode!!)
                    }
                    is OnboardingEvent.Resend -> {
                        // The old code and its error are cleared before resending. Loading is
                        // cleared by invokeOnCompletion once the resend job ends, whether it
                        // completes, fails or is cancelled.
                        _state.value = _state.value.copy(
                            verificationCode = null,
                            verificationCodeErrorMessage = null,
                            isLoading = true,
                            dialogState = OnboardingEffect.Dismissed
                        )
                        resendCode().invokeOnCompletion { setLoading(false) }
                    }
                    is OnboardingEvent.OnboardUser -> {
                        // Deletes the current user and signs in with the number's existing account.
                        viewModelScope.launch(dispatcherProvider.io) {
                            setLoading(true)
                            // The result comes back as a SignInResult, so it goes through the same
                            // SmartLogin handling as a normal code login.
                            val result = accountLinker.deleteCurrentUserAndLoginWithAuthCredential(eventType.authCredential)
                            setLoading(false)
                            handleOnboardingResult(SignInOutcome.SmartLogin(result))
                        }
                    }
                }
            }
        }
    }

    private suspend fun trackVerification(errorReason: String = "", isSuccess: Boolean) {
        // Flow name for tracking: "signup" when logged in and checkPreferences(emptyList()) is
        // true, origin when logged in and that check is false, and null when not logged in.
        // isLoggedIn is called again in the second branch.
        val flow = if (authRepository.isLoggedIn() && customerRepository.checkPreferences(emptyList())) {
            "signup"
        } else if (authRepository.isLoggedIn()) {
            origin
        } else {
            null
        }
        // The number is parsed again from the formatted display value. If parsing returns null,
        // string concatenation yields "+null".
        val countryCode = "+" + phoneNumberFormatter.parsePhoneNumber(state.value.phoneNumber)?.countryDialingPrefix
        onboardingUseCase.track(flow, countryCode, isSuccess, errorReason)
    }
}
