/*
 * Runs the welcome screen's phone-number and social sign-in flow. It keeps the phone form in one
 * state flow and the open dialog in another, and sends one-shot screen events through a buffered
 * channel. The screen sends every action into processAction, which starts coroutines that read and
 * replace those states. The Facebook and Google paths call the login repository and hand a
 * successful token to onboardCustomer. onboardCustomer then picks a follow-up event or an error
 * dialog. Two loading flags, formLoading and isFullScreenLoading, gate processAction so that only
 * dialog actions get through while either flag is set.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.formatter.PhoneNumberFormatter
import io.renvanor.countrypicker.domain.Country
import io.renvanor.countrypicker.domain.CountriesRepository
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.tracking.domain.AuthProvider
import io.renvanor.customer.common.tracking.domain.SignInMethod
import io.renvanor.customer.common.tracking.domain.TrackerRepository
import io.renvanor.customer.feature.guestmode.tracking.GuestModeTracker
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.onboarding.common.domain.TrackLoginSuccessUseCase
import io.renvanor.customer.feature.onboarding.common.domain.FirebaseLoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.LastCountryProvider
import io.renvanor.customer.feature.onboarding.common.domain.OnboardCustomerUseCase
import io.renvanor.customer.feature.onboarding.common.domain.SignInResult
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneValidator
import io.renvanor.customer.feature.onboarding.common.tracking.EventTracker
import io.renvanor.customer.feature.onboarding.common.tracking.OnboardingEvent
import io.renvanor.customer.feature.onboarding.guest.data.GuestPreferences
import io.renvanor.customer.feature.onboarding.welcome.domain.TrackActivationStartedUseCase
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceAuthenticator
import io.renvanor.featureflags.FeatureFlags
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The first-written names of the screen state and of the dialog state the view model keeps. */
typealias WelcomeUiState = WelcomeViewState
typealias WelcomeDialogState = WelcomeState

/**
 * Holds two state flows, uiState for the form and dialogState for dialogs, plus the event channel.
 * The screen reads them through the public flow properties. Internal members such as
 * dispatcherProvider, loginErrorTracker, setLoading and onboardCustomer are exposed for the
 * verifyPhoneNumber run started by ContinueClicked.
 */
class WelcomeViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val phoneValidator: PhoneValidator,
    internal val verifyPhoneUseCase: VerifyPhoneUseCase,
    private val onboardCustomerUseCase: OnboardCustomerUseCase,
    private val firebaseLoginRepository: FirebaseLoginRepository,
    private val countriesRepository: CountriesRepository,
    private val customerServiceAuthenticator: CustomerServiceAuthenticator,
    private val trackerRepository: TrackerRepository,
    internal val welcomeRepository: TrackActivationStartedUseCase,
    private val accountLinker: TrackLoginSuccessUseCase,
    private val featureFlags: FeatureFlags,
    private val guestModeTracker: GuestModeTracker,
    private val guestPreferences: GuestPreferences,
    private val lastCountryProvider: LastCountryProvider,
    private val eventTracker: EventTracker,
    private val newChallengeGate: ChallengeCheckUseCase,
) : ViewModel() {
    /**
     * trySend returns at once and drops the event when the buffer is full, while send in
     * screenOpenHandler suspends until there is room.
     */
    internal val eventChannel = Channel<WelcomeEvent>(Channel.BUFFERED)
    /**
     * Every change replaces the whole WelcomeUiState with a copy. The update { } calls retry their
     * lambda if another write lands in between. The direct assignments write back the copy of
     * whatever value they read.
     */
    private val uiState = MutableStateFlow(WelcomeUiState())

    /**
     * Read once, when the view model is built, so a later flag change does not reach this value.
     */
    val testTagsLogging = featureFlags.isEnabled(FeatureFlag.TEST_TAGS_LOGGING)
    /**
     * receiveAsFlow hands each event to a single collector, so two collectors split the events
     * between them rather than both receiving every one.
     */
    val events: Flow<WelcomeEvent> = eventChannel.receiveAsFlow()
    val state: StateFlow<WelcomeUiState> = uiState

    // The names the welcome screen collects them under.
    val navigationEvents get() = events
    val viewState get() = state

    /**
     * Starts as IdleWelcomeState, but the handlers below reset it to None, so the screen sees two
     * distinct "no dialog" values.
     */
    internal val dialogState = MutableStateFlow<WelcomeState>(WelcomeState.IdleWelcomeState)
    val welcomeState: StateFlow<WelcomeState> = dialogState

    /**
     * Returns before most work finishes, because each branch either changes state synchronously or
     * launches a coroutine on the io or default dispatcher. The Google result branch calls this
     * method again, so the nested action passes the same loading guard.
     */
    fun processAction(action: WelcomeAction) {
        // Either loading flag is enough for the guard, so a social sign-in also holds back
        // non-dialog actions.
        when {
            // While onboarding is loading only dialog actions are accepted.
            (uiState.value.phoneNumberFormState.formLoading || uiState.value.isFullScreenLoading) &&
                    action !is WelcomeAction.Dialog -> return

            else -> {
                when (action) {
                    is WelcomeAction.InitialCountryLoader -> {
                        // Signs out of Firebase before anything else, then reads the guest-mode
                        // flag into state.
                        viewModelScope.launch(dispatchers.io) {
                            firebaseLoginRepository.signOut()
                            uiState.update {
                                it.copy(
                                    guestModeAvailable = featureFlags.isEnabled(FeatureFlag.ANDROID_GUEST_MODE_ENABLED),
                                )
                            }
                            // A form that already holds a valid number keeps its country.
                            // Otherwise the last stored country is applied, and a null from the
                            // provider leaves the country unchanged.
                            if (state.value.phoneNumberFormState.phoneNumberForm.isValid) {
                                return@launch
                            }
                            lastCountryProvider.get()?.let { country ->
                                setSelectedCountry(country)
                            }
                        }
                    }

                    is WelcomeAction.PhoneValidationCheck -> {
                        // Validates the stored number against the stored country's dialing prefix.
                        // The validator returns an error message, or null when the number passes,
                        // so isValid is true exactly when the message is null.
                        viewModelScope.launch(dispatchers.io) {
                            val phone = state.value.phoneNumberFormState.phoneNumberForm.phoneNumber
                            val dialCode = state.value.phoneNumberFormState.phoneNumberForm.country.dialingPrefix
                            val phoneError = phoneValidator.validatePhoneNumber(dialCode, phone?.text)
                            val isValid = phoneValidator.validatePhoneNumber(dialCode, phone?.text) == null
                            uiState.update {
                                it.copy(
                                    phoneNumberFormState = it.phoneNumberFormState.copy(
                                        phoneNumberForm = it.phoneNumberFormState.phoneNumberForm.copy(
                                            phoneNumberErrorMessage = phoneError,
                                            isValid = isValid,
                                        ),
                                    ),
                                )
                            }
                            // A valid number goes on to the country check. An invalid one only
                            // clears the dialog and keeps the error message set above.
                            if (isValid) {
                                launchCountryCheck()
                            } else {
                                dialogState.value = WelcomeDialogState.None
                            }
                        }
                    }

                    is WelcomeAction.OpenScreen -> {
                        // Uses send, so the screen-opened event waits for buffer room instead of
                        // being dropped.
                        viewModelScope.launch(dispatchers.io) {
                            screenOpenHandler()
                        }
                    }

                    is WelcomeAction.GuestTerms.AcceptGuestTerms -> {
                        viewModelScope.launch(dispatchers.io) {
                            // Stores the flag in the guest data store before closing the dialog
                            // and emitting GuestTermsAccepted, so the event always follows the
                            // write.
                            guestPreferences.dataStore.put("guest_terms_accepted_key", true, Boolean::class)
                            dialogState.value = WelcomeDialogState.None
                            eventChannel.trySend(GuestTermsAccepted)
                        }
                    }

                    is WelcomeAction.GuestTerms.DismissGuestTerms -> {
                        // Dismissing stores nothing, so the next NavigationEvent reads the stored
                        // flag again.
                        dialogState.value = WelcomeDialogState.None
                    }

                    is WelcomeAction.PhoneCodeInput -> {
                        // If the code cannot be parsed or matches no country, phoneCodeChanged
                        // returns early. The form keeps its old country and number, and validation
                        // still runs on that old number.
                        viewModelScope.launch(dispatchers.default) {
                            action.code.phoneCodeChanged()
                            updatePhoneValidation(state.value.phoneNumberFormState.phoneNumberForm.phoneNumber)
                        }
                    }

                    is WelcomeAction.CountryChangeHandler -> {
                        // Stores the new text before validating it, so the error message and
                        // isValid always describe the value now shown.
                        viewModelScope.launch(dispatchers.default) {
                            updatePhoneInput(action.value)
                            updatePhoneValidation(action.value)
                        }
                    }

                    is WelcomeAction.CountrySelected -> {
                        // The country is set first because updatePhoneValidation reads its prefix.
                        // With an empty field no error is shown, for example when a country is
                        // picked before anything is typed.
                        viewModelScope.launch(dispatchers.default) {
                            setSelectedCountry(action.country)
                            val phone = state.value.phoneNumberFormState.phoneNumberForm.phoneNumber
                            if (!phone?.text.isNullOrEmpty()) {
                                updatePhoneValidation(phone)
                            }
                        }
                    }

                    is WelcomeAction.Dialog.TextFieldHandler -> {
                        // As a Dialog action this passes the loading guard. It clears the error
                        // message and the dialog before the country check runs.
                        viewModelScope.launch(dispatchers.default) {
                            uiState.value = uiState.value.copy(
                                phoneNumberFormState = uiState.value.phoneNumberFormState.copy(
                                    phoneNumberForm = uiState.value.phoneNumberFormState.phoneNumberForm.copy(phoneNumberErrorMessage = null),
                                ),
                            )
                            dialogState.value = WelcomeDialogState.None
                            launchCountryCheck()
                        }
                    }

                    is WelcomeAction.Dialog.ResetStateHandler -> {
                        dialogState.value = WelcomeDialogState.None
                    }

                    is WelcomeAction.ContinueClicked -> {
                        // verifyPhoneNumber runs on the io dispatcher. It can reach the
                        // form-loading flag through setLoading and onboarding through
                        // onboardCustomer.
                        viewModelScope.launch(dispatchers.io) { verifyPhoneNumber() }
                    }

                    is WelcomeAction.ClearPhone -> {
                        // Runs synchronously on the caller's thread. The empty value puts the
                        // cursor at 0, and validating it sets whatever error the validator gives
                        // for empty text.
                        val clearValue = TextFieldValue("", TextRange(0))
                        updatePhoneInput(clearValue)
                        updatePhoneValidation(clearValue)
                    }

                    is WelcomeAction.Retry, is WelcomeAction.Dialog.Retry -> {
                        // Sets retryRequested to true. Nothing in this view model sets it back to
                        // false.
                        dialogState.value = WelcomeDialogState.None
                        dialogState.value = WelcomeDialogState.None
                        uiState.value = uiState.value.copy(retryRequested = true)
                    }

                    is WelcomeAction.NavigationEvent -> {
                        // Accepted terms emit GuestTermsAccepted at once. Otherwise the terms
                        // dialog opens with showTermsOnly set, and its accept action emits the
                        // same event after storing the flag.
                        viewModelScope.launch(dispatchers.io) {
                            if (guestPreferences.areTermsAccepted()) {
                                eventChannel.trySend(GuestTermsAccepted)
                            } else {
                                dialogState.value = WelcomeState.GuestTermsState(TermsAndConditionsState(showTermsOnly = true))
                            }
                        }
                    }

                    is WelcomeAction.GoogleSignInClick -> uiState.update { it.copy(signInWithGoogle = true) }

                    // The launcher leaves the screen with its outcome: a success signs in, a failure is
                    // reported and shown as a Google sign-in error, a cancel stays.
                    is WelcomeAction.GoogleSignInResult -> {
                        // Clears the flag GoogleSignInClick set, whatever the outcome, including a
                        // cancel, which falls through both checks.
                        uiState.update { it.copy(signInWithGoogle = false) }
                        if (action is WelcomeAction.GoogleSignInResult.GoogleSignInOutcome.Success) {
                            // The nested action is not a Dialog action, so it is dropped if a
                            // loading flag is already set when the result arrives.
                            processAction(WelcomeAction.AuthAction.GoogleSignIn(action.idToken))
                        } else if (action is WelcomeAction.GoogleSignInResult.GoogleSignInOutcome.Failure) {
                            val eventMessage = action.exception.message.orEmpty()
                            // The exception message becomes both the tracked text and the dialog
                            // text, and a null message becomes an empty string.
                            eventTracker.track(AuthProvider.Google, 1, eventMessage)
                            dialogState.value = WelcomeState.ErrorDialogState.GoogleErrorDialog(eventMessage)
                        }
                    }

                    // An error dialog's dismiss and retry run the dialog action each stands for.
                    is WelcomeEvent.NavigationEvent -> processAction(action.dialogAction)

                    is WelcomeAction.AuthAction.GoogleSignIn -> {
                        // The token is the receiver of signInWithGoogle, which runs on the default
                        // dispatcher.
                        viewModelScope.launch(dispatchers.default) {
                            action.idToken.signInWithGoogle()
                        }
                    }

                    is WelcomeAction.FacebookSignIn, is WelcomeAction.Dialog.FacebookSignIn -> {
                        // Clearing the dialog first closes an open Facebook error dialog when its
                        // retry arrives as Dialog.FacebookSignIn, which passes the loading guard.
                        dialogState.value = WelcomeDialogState.None
                        viewModelScope.launch(dispatchers.default) {
                            signInWithFacebook()
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Replaces only the text field value. Callers that need a fresh error message call
     * updatePhoneValidation afterwards.
     */
    fun updatePhoneInput(value: TextFieldValue) {
        uiState.value = uiState.value.copy(
            phoneNumberFormState = uiState.value.phoneNumberFormState.copy(
                phoneNumberForm = uiState.value.phoneNumberFormState.phoneNumberForm.copy(phoneNumber = value),
            ),
        )
    }

    /** Marks the entered number invalid with the given message. */
    internal fun showInvalidPhoneError(message: Int?) {
        uiState.value = uiState.value.copy(
            phoneNumberFormState = uiState.value.phoneNumberFormState.copy(
                phoneNumberForm = uiState.value.phoneNumberFormState.phoneNumberForm.copy(
                    phoneNumberErrorMessage = message,
                    isValid = false,
                ),
            ),
        )
    }

    /**
     * Returns the launched Job. Callers here ignore it, so the check runs after they return.
     */
    private fun launchCountryCheck() = viewModelScope.launch(dispatchers.io) {
        countryAutoDetectHandler()
    }

    /**
     * Setting isFullScreenLoading makes processAction drop every non-dialog action until the flag
     * is cleared at the end.
     */
    private suspend fun signInWithFacebook() {
        val provider = AuthProvider.Facebook
        uiState.value = uiState.value.copy(isFullScreenLoading = true)

        // The when takes the first branch that matches, so EmailAlreadyUsed must stay above the
        // general SignInError branch. Otherwise that error would show the generic Facebook dialog
        // instead of the email dialog.
        when (val result = firebaseLoginRepository.loginWithFacebook()) {
            is SignInResult.Success -> onboardCustomer(result.firebaseAccessToken, provider)
            is SignInResult.SignInError.EmailAlreadyUsed -> {
                val eventMessage = result.exception.message.orEmpty()
                eventTracker.track(provider, 1, eventMessage)
                dialogState.value = WelcomeState.EmailAlreadyUsedState(result.email)
            }

            is SignInResult.SignInError -> {
                val eventMessage = result.exception.message.orEmpty()
                eventTracker.track(provider, 1, eventMessage)
                dialogState.value = WelcomeState.ErrorDialogState.FacebookErrorDialog(eventMessage)
            }

            is SignInResult.Cancelled -> Unit
            else -> throw IllegalStateException("Facebook SignInResult not handled: $result")
        }

        // Reached after success, error and cancel alike, so a cancelled login also ends the
        // loading state.
        uiState.value = uiState.value.copy(isFullScreenLoading = false)
    }

    /**
     * Handles only error and success. Any other result, a cancel included, throws before the
     * loading flag is cleared.
     */
    private suspend fun String.signInWithGoogle() {
        uiState.value = uiState.value.copy(isFullScreenLoading = true)

        when (val result = firebaseLoginRepository.loginWithGoogle(this)) {
            is SignInResult.SignInError -> {
                val eventMessage = result.exception.message.orEmpty()
                eventTracker.track(AuthProvider.Google, 1, eventMessage)
                dialogState.value = WelcomeState.ErrorDialogState.GoogleErrorDialog(eventMessage)
            }

            is SignInResult.Success -> onboardCustomer(result.firebaseAccessToken, SignInMethod.Google)
            else -> throw IllegalStateException("Google SignInResult not handled: $result")
        }

        uiState.value = uiState.value.copy(isFullScreenLoading = false)
    }

    /**
     * Changes only the country and leaves the current number and its error message as they are.
     */
    private fun setSelectedCountry(country: Country) {
        uiState.value = uiState.value.copy(
            phoneNumberFormState = uiState.value.phoneNumberFormState.copy(
                phoneNumberForm = uiState.value.phoneNumberFormState.phoneNumberForm.copy(country = country),
            ),
        )
    }

    // The names the phone verification run (verifyPhoneNumber) reads.
    internal val dispatcherProvider get() = dispatchers
    internal val loginErrorTracker get() = eventTracker
    /**
     * Drives formLoading, the second flag read by processAction's guard.
     */
    internal fun setLoading(loading: Boolean) = setOnboardingLoading(loading)

    private fun setOnboardingLoading(loading: Boolean) {
        // Reads from state, which is the same flow as uiState, so the copy is built from the
        // current value.
        uiState.value = state.value.copy(
            phoneNumberFormState = state.value.phoneNumberFormState.copy(formLoading = loading),
        )
    }

    /**
     * Emits the same ScreenOpened object that a Skipped onboarding sends.
     */
    private suspend fun screenOpenHandler() {
        eventChannel.send(ScreenOpened)
    }

    /**
     * Sends an event for each non-failure outcome. Skipped and NotOnboarded both record the
     * activation start before their events, and only Onboarded records a login success. A failure
     * shows the error dialog for the method passed in, and any other method throws.
     */
    internal suspend fun onboardCustomer(token: String, method: SignInMethod) {
        val ctaId = OnboardingEvent.LaunchScreen

        when (val outcome = onboardCustomerUseCase.onboardCustomer(token)) {
            is OnboardCustomerUseCase.OnboardCustomerResult.Onboarded -> {
                accountLinker.trackLoginSuccess(method)
                customerServiceAuthenticator.clear()

                // Runs after the login is tracked and the customer-service session is cleared, and
                // picks between the two follow-up events.
                if (newChallengeGate.check()) {
                    eventChannel.trySend(ChallengeRequired)
                } else {
                    eventChannel.trySend(ChallengeNotRequired)
                }
            }

            is OnboardCustomerUseCase.OnboardCustomerResult.Skipped -> {
                welcomeRepository.track(method, ctaId)
                eventChannel.trySend(ScreenOpened)
            }

            is OnboardCustomerUseCase.OnboardCustomerResult.NotOnboarded -> {
                welcomeRepository.track(method, ctaId)
                eventChannel.trySend(ScreenClosed)
            }

            is OnboardCustomerUseCase.OnboardCustomerResult.Failure -> when (method) {
                AuthProvider.Google -> {
                    eventTracker.reportLoginError(SignInMethod.Google, 2, outcome.errorDescription)
                    dialogState.value = WelcomeState.ErrorDialogState.GoogleErrorDialog(outcome.errorDescription)
                }
                AuthProvider.Facebook -> {
                    eventTracker.reportLoginError(SignInMethod.Facebook, 2, outcome.errorDescription)
                    dialogState.value = WelcomeState.ErrorDialogState.FacebookErrorDialog(outcome.errorDescription)
                }
                AuthProvider.Phone -> {
                    eventTracker.reportLoginError(SignInMethod.Phone, 2, outcome.errorDescription)
                    dialogState.value = WelcomeState.ErrorDialogState.PhoneErrorDialog(outcome.errorDescription)
                }
                else -> throw IllegalStateException("Result.Fail not handled!")
            }
        }
    }

    /**
     * Uses the prefix of the country already in state, so callers set the country before
     * validating. A null phone passes null text to the validator.
     */
    internal fun updatePhoneValidation(phone: TextFieldValue?) {
        val dialCode = state.value.phoneNumberFormState.phoneNumberForm.country.dialingPrefix
        val phoneError = phoneValidator.validatePhoneNumber(dialCode, phone?.text)
        val isValid = phoneValidator.validatePhoneNumber(dialCode, phone?.text) == null
        uiState.value = uiState.value.copy(
            phoneNumberFormState = uiState.value.phoneNumberFormState.copy(
                phoneNumberForm = uiState.value.phoneNumberFormState.phoneNumberForm.copy(
                    phoneNumberErrorMessage = phoneError,
                    isValid = isValid,
                ),
            ),
        )
    }

    /**
     * Only clears the full-screen loading flag and reads no country data.
     */
    private suspend fun countryAutoDetectHandler() {
        uiState.value = uiState.value.copy(isFullScreenLoading = false)
    }

    /**
     * Parses the whole input and rebuilds the prefix with a plus sign. For example, a parsed
     * prefix 49 gives "+49", which must equal a country's dialingPrefix exactly for the form to
     * change.
     */
    private suspend fun String.phoneCodeChanged() {
        val phoneInfo = phoneNumberFormatter.parsePhoneNumber(this) ?: return
        val dialCode = "+${phoneInfo.countryDialingPrefix}"
        val phone = phoneInfo.nationalNumber
        // The first matching country wins, so when several countries share a prefix the
        // repository's order decides which one is chosen.
        val country = countriesRepository.getCountries().firstOrNull { it.dialingPrefix == dialCode } ?: return
        uiState.value = uiState.value.copy(
            phoneNumberFormState = uiState.value.phoneNumberFormState.copy(
                phoneNumberForm = uiState.value.phoneNumberFormState.phoneNumberForm.copy(
                    country = country,
                    phoneNumber = phone.toTextFieldValue(),
                ),
            ),
        )
    }

    /**
     * Puts the cursor after the last character, so "12345" gets TextRange(5).
     */
    private fun String.toTextFieldValue() = TextFieldValue(this, TextRange(this.length))
}
