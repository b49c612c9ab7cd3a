package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.domain.LogOutUseCase
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.onboarding.common.domain.LastCountryProvider
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase.VerifyResult
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneValidator
import io.renvanor.customer.feature.onboarding.guest.data.GuestModeRepositoryImpl
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupNavigation.NavigationTarget
import io.renvanor.customer.feature.onboarding.welcome.presentation.TermsAndConditionsState
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.featureflags.optimizely.OptimizelyWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The first-written names of the navigation the view model sends and of its state. */
typealias ScreenEvent = SignupNavigation
typealias SignupViewState = SignupState

class SignupViewModel internal constructor(private val dispatchers: CoroutineDispatchers, private val validator: androidx.appcompat.c, private val phoneValidator: PhoneValidator, private val verifyPhoneUseCase: VerifyPhoneUseCase, internal val updateCustomerUseCase: UpdateCustomerUseCase, internal val customerRepository: CustomerRepository, private val logOutUseCase: LogOutUseCase, private val onboardingRepository: UpdateCustomerUseCase, private val guestRepository: GuestModeRepositoryImpl, internal val lastCountryProvider: LastCountryProvider, internal val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase, private val challengeCheckUseCase: ChallengeCheckUseCase, private val reducerRules: androidx.compose.ui.graphics.r, private val optimizelyWrapper: OptimizelyWrapper) : ViewModel() {

    var defaultEmailLabel: String? = null

    var defaultText: String? = null

    /**
     * Buffered so trySend from background coroutines can queue events while no collector is
     * active. receiveAsFlow hands each event to a single collector exactly once.
     */
    private val events = Channel<ScreenEvent>(Channel.BUFFERED)

    val eventFlow = events.receiveAsFlow()

    /** The name the signup's continuations send navigation under. */
    internal val navigation get() = events

    /**
     * Starts as Initial. Every field updater below returns without change until the state is
     * Content.
     */
    internal val state = MutableStateFlow<SignupState>(SignupState.Initial)

    val stateFlow = state as StateFlow<SignupViewState>

    internal val dialogState = MutableStateFlow<SignupEffect>(SignupEffect.NoEffect)

    val effects = dialogState as StateFlow<SignupEffect>

    internal var welcomeDialogState = TermsAndConditionsState()

    /** The signed-in customer's id and email, read when the content is initialised. */
    internal lateinit var customerId: String

    internal var customerEmail: String? = null

    /** The first name as typed in the name form. */
    internal val firstName: String?
        get() = (state.value as? SignupState.Content)?.fullNameFormState?.fullNameForm?.firstName?.text

    // Maps the first missing customer field to the route of its signup step.
    internal suspend fun getNextDestinationRoute(): Route? =
        when (customerRepository.getSavedAddresses().firstOrNull()) {
            MissingField.FULL_NAME -> Route.SignupRoute.SignupFullNameFormRoute
            MissingField.EMAIL -> Route.SignupRoute.SignupEmailFormRoute
            MissingField.PHONE_NUMBER -> Route.SignupRoute.SignupPhoneFormRoute
            else -> null
        }

    /** The name `DefineStartDestinationContinuation` reads the first missing step's route under. */
    internal suspend fun defineStartDestination(): Route? = getNextDestinationRoute()

    /**
     * Emits exactly one navigation event, to the new challenge or home, depending on the use case
     * result.
     */
    internal suspend fun checkChallenge() {
        val hasChallenge = challengeCheckUseCase.hasChallenge()
        if (hasChallenge) {
            navigation.trySend(NavigationTarget.ToNewChallenge)
        } else {
            navigation.trySend(NavigationTarget.ToDone)
        }
    }

    /**
     * Resets only when the terms were checked. Otherwise the current instance is kept.
     */
    internal fun clearWelcomeDialog() {
        if (welcomeDialogState.termsChecked) {
            welcomeDialogState = TermsAndConditionsState()
        }
    }

    /**
     * Only the phone form's loading flag is touched. Does nothing unless the state is Content.
     */
    private fun setLoadingState(loading: Boolean) {
        val content = (state.value as? SignupState.Content) ?: return
        state.value = content.copy(phoneNumberFormState = content.phoneNumberFormState.copy(formLoading = loading))
    }

    /**
     * Verifies the phone number: a pending verification opens the code screen, a verified one goes
     * on, an invalid one shows its error on the field.
     */
    private suspend fun verifyPhoneNumber() {
        val content = state.value as? SignupState.Content ?: return
        val fullPhoneNumber = content.phoneNumberFormState.phoneNumberForm.getFullPhoneNumber() ?: return
        setLoadingState(true)
        val result = verifyPhoneUseCase.verify(fullPhoneNumber)
        setLoadingState(false)
        when (result) {
            // A number verified at once is saved as one verified by its texted code is.
            is VerifyResult.Success -> updateUserData(SignupAction.PendingAction.PendingStarted)
            is VerifyResult.Dismissed -> launchContinue(null)
            is VerifyResult.Pending -> navigation.trySend(NavigationTarget.ToPhoneVerification(fullPhoneNumber))
            is VerifyResult.Failure.PhoneError -> updateFieldError(state.value as SignupState.Content, result.errorMessage, false)
            is VerifyResult.Failure.GenericError -> dialogState.value = SignupEffect.ViewEffect.DefaultViewEffect
            is VerifyResult.Unverified -> Unit
        }
    }

    /**
     * Runs the phone-number path of launchField. That path starts its own coroutine, so the
     * returned Job can finish before the work it started.
     */
    private fun launchAction(action: SignupAction): Job {
        return viewModelScope.launch(dispatchers.io) {
            launchField(MissingField.PHONE_NUMBER, action)
        }
    }

    private fun validatePhoneNumber(value: TextFieldValue?) {
        val content = state.value as? SignupState.Content
        if (content != null) {
            val countryCode = content.phoneNumberFormState.phoneNumberForm.country.dialingPrefix
            val error = phoneValidator.validatePhoneNumber(countryCode, value?.text)
            // Same call as above. isValid is true exactly when the error is null.
            val isValid = phoneValidator.validatePhoneNumber(countryCode, value?.text) == null
            updateFieldError(content, error, isValid)
        }
    }

    /**
     * The form's values are saved (the phone once verified) by updateUserData, which then opens the
     * next step from what the saved profile still misses.
     */
    private fun launchField(field: MissingField, action: SignupAction): Job {
        return viewModelScope.launch(dispatchers.io) {
            when (field) {
                MissingField.PHONE_NUMBER -> if (action is SignupAction.PhoneNumberAction) verifyPhoneNumber() else updateUserData(action)
                else -> updateUserData(action)
            }
        }
    }

    /**
     * A non-null content replaces the state first. With a signup step left, its form opens;
     * otherwise the challenge check picks where signup ends.
     */
    private fun launchContinue(content: SignupState.Content?): Job {
        return viewModelScope.launch(dispatchers.io) {
            content?.let { state.value = it }
            when (getNextDestinationRoute()) {
                null -> checkChallenge()
                Route.SignupRoute.SignupFullNameFormRoute -> navigation.trySend(NavigationTarget.ToFullNameForm)
                Route.SignupRoute.SignupEmailFormRoute -> navigation.trySend(
                    NavigationTarget.ToEmailForm(firstName)
                )
                else -> navigation.trySend(NavigationTarget.ToPhoneForm)
            }
        }
    }

    /** The name the sign-up screens and their actions send actions under. */
    fun onAction(action: SignupAction) = processAction(action)

    fun processAction(action: SignupAction) {
        when (action) {
            is SignupAction.Submit -> launchContinue(null)
            // The screen's start action: the form starts at the first missing field, with the SIM's
            // country when there is one (a form already shown is kept).
            is SignupAction.NavigateBack -> viewModelScope.launch(dispatchers.io) {
                InitializeContentContinuation(this@SignupViewModel, null).run()
            }
            // Back on the first step asks before leaving resets the signup (the dialog's confirm
            // is Cancel); dismissing the dialog stays.
            is SignupAction.Continue -> viewModelScope.launch(dispatchers.default) {
                ShowResetDataConsentDialogJob(this@SignupViewModel, true).run()
            }
            is DismissResetDataConsentAction -> viewModelScope.launch(dispatchers.default) {
                ShowResetDataConsentDialogJob(this@SignupViewModel, false).run()
            }
            is SignupAction.Cancel -> viewModelScope.launch(dispatchers.io) {
                updateLoading(false)
                logOutUseCase.logout()
                navigation.trySend(NavigationTarget.ToWelcome)
            }
            is SignupAction.PhoneNumberAction -> when (action) {
                is SignupAction.PhoneNumberAction.CountryChanged -> viewModelScope.launch(dispatchers.default) {
                    val content = state.value as? SignupState.Content ?: return@launch
                    val form = content.phoneNumberFormState.phoneNumberForm.copy(country = action.country)
                    val error = phoneValidator.validatePhoneNumber(action.country.dialingPrefix, form.phoneNumber?.text)
                    updateFieldError(content.copy(phoneNumberFormState = content.phoneNumberFormState.copy(phoneNumberForm = form)), error, error == null)
                }
                is SignupAction.PhoneNumberAction.PhoneNumberChanged -> viewModelScope.launch {
                    val content = state.value as? SignupState.Content ?: return@launch
                    // The value is stored first because validatePhoneNumber reads the phone state
                    // back from state.value.
                    state.value = content.copy(phoneNumberFormState = content.phoneNumberFormState.copy(phoneNumberForm = content.phoneNumberFormState.phoneNumberForm.copy(phoneNumber = action.phoneNumber)))
                    validatePhoneNumber(action.phoneNumber)
                }
                is SignupAction.PhoneNumberAction.PhoneNumberFocused -> {
                    // Clearing is a change to empty text, which is then validated like any other
                    // value.
                    val value = TextFieldValue("")
                    viewModelScope.launch(dispatchers.default) {
                        val content = state.value as? SignupState.Content ?: return@launch
                        state.value = content.copy(phoneNumberFormState = content.phoneNumberFormState.copy(phoneNumberForm = content.phoneNumberFormState.phoneNumberForm.copy(phoneNumber = value)))
                        validatePhoneNumber(value)
                    }
                }
                is SignupAction.PhoneNumberAction.PhoneNumberSubmitted -> launchAction(action)
            }
            is SignupAction.NameAction -> when (action) {
                is SignupAction.NameAction.FirstNameFocused -> setFirstName(TextFieldValue(""))
                is SignupAction.NameAction.LastNameFocused -> setLastName(TextFieldValue(""))
                is SignupAction.NameAction.VerifyFirstName -> setFirstName(action.firstName)
                is SignupAction.NameAction.VerifyLastName -> setLastName(action.lastName)
                is SignupAction.NameAction.NameSubmitted -> launchField(MissingField.FULL_NAME, action)
            }
            is SignupAction.EmailAction -> when (action) {
                is SignupAction.EmailAction.Initialize -> {
                    val content = state.value as? SignupState.Content ?: return
                    // A null name falls back to defaultEmailLabel, which may itself be null.
                    state.value = content.copy(emailFormState = content.emailFormState.copy(userFirstName = action.userFirstName ?: defaultEmailLabel))
                }
                is SignupAction.EmailAction.EmailFocused -> setEmail(TextFieldValue(""))
                is SignupAction.EmailAction.VerifyEmail -> setEmail(action.emailAddress)
                is SignupAction.EmailAction.EmailSubmitted -> launchField(MissingField.EMAIL, action)
            }
            // The verified (or updated) phone number lets signup go on.
            is SignupAction.PendingAction.PendingStarted -> launchField(MissingField.PHONE_NUMBER, action)
            is SignupAction.ConfirmAction.ConfirmResultAction -> when (action) {
                is SignupAction.ConfirmAction.ConfirmResultAction.ConfirmAccepted -> viewModelScope.launch(dispatchers.io) {
                    dialogState.value = SignupEffect.NoEffect
                    clearWelcomeDialog()
                }
                is SignupAction.ConfirmAction.ConfirmResultAction.ConfirmDeclined -> {
                    dialogState.value = SignupEffect.NoEffect
                }
            }
            is SignupAction.ConfirmAction.Confirm -> {
                dialogState.value = SignupEffect.NoEffect
                // Order: store the accepted terms, send tracking, then resume the action the
                // terms dialog interrupted.
                welcomeDialogState = action.termsAndConditionsState
                fireTracking()
                dispatchAction(action.signupAction)
            }
            is SignupAction.GenericErrorAction -> dialogState.value = SignupEffect.NoEffect
            else -> Unit
        }
    }

    /**
     * Runs in its own coroutine, so the loading flag is set after the caller continues, not
     * before.
     */
    private fun updateLoading(loading: Boolean): Job {
        return viewModelScope.launch(dispatchers.default) {
            setLoadingState(loading)
        }
    }

    internal fun updateFieldError(content: SignupState.Content, error: Int?, isValid: Boolean) {
        val form = content.phoneNumberFormState.phoneNumberForm
        state.value = content.copy(phoneNumberFormState = content.phoneNumberFormState.copy(phoneNumberForm = form.copy(phoneNumberErrorMessage = error, isValid = isValid)))
    }

    /** Shows the form as it was before an update, with its fields' errors. */
    internal fun showFieldErrors(content: SignupState.Content) {
        state.value = content
    }

    /**
     * Routes the action back through processAction on a fresh coroutine rather than the caller's
     * stack.
     */
    private fun dispatchAction(action: SignupAction): Job {
        return viewModelScope.launch(dispatchers.io) {
            processAction(action)
        }
    }

    private fun setEmail(value: TextFieldValue?) {
        val content = state.value as? SignupState.Content ?: return
        val error = validator.z(value?.text)
        val isValid = validator.z(value?.text) == null
        state.value = content.copy(emailFormState = content.emailFormState.copy(emailForm = EmailForm(value, error, isValid)))
    }

    private fun setFirstName(value: TextFieldValue?) {
        val content = state.value as? SignupState.Content ?: return
        val input = content.fullNameFormState.fullNameForm
        val error = validator.E(value?.text)
        val lastName = input.lastName
        // Valid only when E returns null for the new first name and J returns null for the stored
        // last name.
        val isValid = validator.E(value?.text) == null && validator.J(lastName?.text) == null
        state.value = content.copy(fullNameFormState = content.fullNameFormState.copy(fullNameForm = input.copy(firstName = value, firstNameErrorMessage = error, isValid = isValid)))
    }

    private fun setLastName(value: TextFieldValue?) {
        val content = state.value as? SignupState.Content ?: return
        val input = content.fullNameFormState.fullNameForm
        val error = validator.J(value?.text)
        val firstName = input.firstName
        // Mirrors setFirstName: E on the stored first name and J on the new last name must both
        // return null.
        val isValid = validator.E(firstName?.text) == null && validator.J(value?.text) == null
        state.value = content.copy(fullNameFormState = content.fullNameFormState.copy(fullNameForm = input.copy(lastName = value, lastNameErrorMessage = error, isValid = isValid)))
    }

    private fun fireTracking() {
        val client = optimizelyWrapper.client
        val clientUserId = optimizelyWrapper.propertyProvider.getUserId()
        val userAttributes = optimizelyWrapper.propertyProvider.getAttributes()
        // Sends a fixed event name with the wrapper's current user id and attributes, read at the
        // moment of the call.
        client.track("marketing_email_signup", clientUserId, userAttributes)
    }
}
