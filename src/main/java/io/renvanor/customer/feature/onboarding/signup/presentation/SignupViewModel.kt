package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.domain.LogOutUseCase
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerField
import io.renvanor.customer.feature.newchallenge.domain.ChallengeCheckUseCase
import io.renvanor.customer.feature.onboarding.common.domain.LastCountryProvider
import io.renvanor.customer.feature.onboarding.common.domain.OnboardingRepository
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneValidator
import io.renvanor.customer.feature.onboarding.guest.domain.GuestRepository
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeDialogState
import io.renvanor.customer.navigation.Destination
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.featureflags.optimizely.OptimizelyWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class SignupViewModel(private val dispatchers: CoroutineDispatchers, private val validator: androidx.appcompat.c, private val phoneValidator: PhoneValidator, private val verifyPhoneUseCase: VerifyPhoneUseCase, private val updateCustomerUseCase: UpdateCustomerUseCase, private val customerRepository: CustomerRepository, private val logOutUseCase: LogOutUseCase, private val onboardingRepository: OnboardingRepository, private val guestRepository: GuestRepository, private val lastCountryProvider: LastCountryProvider, private val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase, private val challengeCheckUseCase: ChallengeCheckUseCase, private val reducerRules: androidx.compose.ui.graphics.r, private val optimizelyWrapper: OptimizelyWrapper) : ViewModel() {

    var defaultEmailLabel: String? = null

    var defaultText: String? = null

    /**
     * Buffered so trySend from background coroutines can queue events while no collector is
     * active. receiveAsFlow hands each event to a single collector exactly once.
     */
    private val events = Channel<ScreenEvent>(Channel.BUFFERED)

    val eventFlow = events.receiveAsFlow()

    /**
     * Starts as Loading. Every field updater below returns without change until the state is
     * Content.
     */
    private val state = MutableStateFlow<SignupViewState>(SignupViewState.Loading)

    val stateFlow = state as StateFlow<SignupViewState>

    private val dialogState = MutableStateFlow<DialogState>(DialogState.Hidden)

    val dialogFlow = dialogState as StateFlow<DialogState>

    private var welcomeDialogState = WelcomeDialogState()

    // Maps the first missing customer field (by its ordinal) to the route of its signup step.
    private suspend fun getNextDestinationRoute() =
        when (customerRepository.getMissingFields().first().ordinal) {
            // These numbers are CustomerField ordinals, which follow enum declaration order.
            // Reordering that enum changes which step each missing field routes to.
            0 -> Destination.Signup.Name.route
            1 -> Destination.Signup.Email.route
            2 -> Destination.Signup.Phone.route
            else -> null
        }

    /**
     * Emits exactly one navigation event, Challenge or NoChallenge, depending on the use case
     * result.
     */
    private suspend fun checkChallenge() {
        val hasChallenge = challengeCheckUseCase.hasChallenge()
        if (hasChallenge) {
            events.trySend(ScreenEvent.Navigation.Challenge)
        } else {
            events.trySend(ScreenEvent.Navigation.NoChallenge)
        }
    }

    /**
     * Resets only when at least one opt-in flag is set. Otherwise the current instance is kept.
     */
    private fun clearWelcomeDialog() {
        if (welcomeDialogState.emailOptIn || welcomeDialogState.pushOptIn || welcomeDialogState.smsOptIn) {
            welcomeDialogState = WelcomeDialogState()
        }
    }

    /**
     * Only phone.isLoading is touched. Does nothing unless the state is Content.
     */
    private fun setLoadingState(loading: Boolean) {
        val content = (state.value as? SignupViewState.Content) ?: return
        state.value = content.copy(phone = content.phone.copy(isLoading = loading))
    }

    /**
     * A missing address or missing names become empty strings, so saveName is always called.
     */
    private suspend fun saveAddressName() {
        val address = customerRepository.getAddress()
        val firstName = address?.details?.firstName ?: ""
        val lastName = address?.lastName ?: ""
        onboardingRepository.saveName(firstName, lastName)
    }

    /**
     * Runs the phone-number path of launchField. That path starts its own coroutine, so the
     * returned Job can finish before the work it started.
     */
    private fun launchAction(action: Action): Job {
        return viewModelScope.launch(dispatchers.io) {
            launchField(CustomerField.PHONE_NUMBER, action)
        }
    }

    private fun validatePhoneNumber(value: TextFieldValue?) {
        val content = state.value as? SignupViewState.Content
        if (content != null) {
            val countryCode = content.phone.input.country.code
            val error = phoneValidator.getPhoneNumberError(countryCode, value?.text)
            // Same call as above. isValid is true exactly when the error is null.
            val isValid = phoneValidator.getPhoneNumberError(countryCode, value?.text) == null
            val phone = content.phone
            state.value = content.copy(phone = phone.copy(input = phone.input.copy(error = error, isValid = isValid)))
        }
    }

    /**
     * For FULL_NAME, the name is saved before launchContinue in the same coroutine. The save
     * finishes before the next route is looked up.
     */
    private fun launchField(field: CustomerField, action: Action): Job {
        return viewModelScope.launch(dispatchers.io) {
            if (field == CustomerField.FULL_NAME) {
                saveAddressName()
            }
            launchContinue(null)
        }
    }

    /**
     * A non-null content replaces the state first. The challenge check runs only when no signup
     * step remains; otherwise nothing is emitted here.
     */
    private fun launchContinue(content: SignupViewState.Content?): Job {
        return viewModelScope.launch(dispatchers.io) {
            content?.let { state.value = it }
            if (getNextDestinationRoute() == null) {
                checkChallenge()
            }
        }
    }

    fun processAction(action: Action) {
        when (action) {
            is Action.Submit -> launchContinue(null)
            is Action.Back -> events.trySend(ScreenEvent.Navigation.Close)
            is Action.Done -> viewModelScope.launch(dispatchers.io) {
                if ((stateFlow.value as SignupViewState.Content).isLoading) {
                    updateLoading(false)
                }
                logOutUseCase.logOut()
                events.trySend(ScreenEvent.Navigation.Close)
            }
            is Action.ShowLoading -> updateLoading(true)
            is Action.HideLoading -> updateLoading(false)
            is Action.PhoneField -> when (action) {
                is Action.PhoneField.CountryChanged -> viewModelScope.launch(dispatchers.default) {
                    val content = state.value as? SignupViewState.Content ?: return@launch
                    val input = content.phone.input.copy(country = action.country)
                    val error = phoneValidator.getPhoneNumberError(action.country.code, input.value?.text)
                    updateFieldError(content.copy(phone = content.phone.copy(input = input)), error, error == null)
                }
                is Action.PhoneField.ValueChanged -> viewModelScope.launch(dispatchers.default) {
                    val content = state.value as? SignupViewState.Content ?: return@launch
                    // The value is stored first because validatePhoneNumber reads the phone state
                    // back from state.value.
                    state.value = content.copy(phone = content.phone.copy(input = content.phone.input.copy(value = action.value)))
                    validatePhoneNumber(action.value)
                }
                is Action.PhoneField.Clear -> {
                    // Clearing is a change to empty text, which is then validated like any other
                    // value.
                    val value = TextFieldValue("")
                    viewModelScope.launch(dispatchers.default) {
                        val content = state.value as? SignupViewState.Content ?: return@launch
                        state.value = content.copy(phone = content.phone.copy(input = content.phone.input.copy(value = value)))
                        validatePhoneNumber(value)
                    }
                }
                is Action.PhoneField.Submit -> viewModelScope.launch(dispatchers.io) {
                    launchAction(action)
                }
            }
            is Action.NameField -> when (action) {
                is Action.NameField.ClearFirstName -> setFirstName(TextFieldValue(""))
                is Action.NameField.ClearLastName -> setLastName(TextFieldValue(""))
                is Action.NameField.FirstNameChanged -> setFirstName(action.value)
                is Action.NameField.LastNameChanged -> setLastName(action.value)
                is Action.NameField.Submit -> launchField(CustomerField.FULL_NAME, action)
            }
            is Action.EmailField -> when (action) {
                is Action.EmailField.LabelChanged -> {
                    val content = state.value as SignupViewState.Content
                    // A null label falls back to defaultEmailLabel, which may itself be null.
                    state.value = content.copy(email = content.email.copy(label = action.label ?: defaultEmailLabel))
                }
                is Action.EmailField.Clear -> setEmail(TextFieldValue(""))
                is Action.EmailField.ValueChanged -> setEmail(action.value)
                is Action.EmailField.Submit -> launchField(CustomerField.EMAIL, action)
            }
            is Action.PhoneVerification.Confirm -> launchField(CustomerField.PHONE_NUMBER, action)
            is Action.Dialog -> when (action) {
                is Action.Dialog.Confirm -> viewModelScope.launch(dispatchers.io) {
                    dialogState.value = DialogState.Hidden
                    clearWelcomeDialog()
                }
                is Action.Dialog.Dismiss -> {
                    dialogState.value = DialogState.Hidden
                }
                is DialogLinkAction -> viewModelScope.launch(dispatchers.io) {
                    // Hidden before the phone action starts, so the dialog is gone while that work
                    // runs.
                    dialogState.value = DialogState.Hidden
                    launchAction(action)
                }
                is DialogNameAction -> {
                    dialogState.value = DialogState.Hidden
                    // Re-enters processAction through a new coroutine, so the submit runs after
                    // this branch returns.
                    dispatchAction(Action.NameField.Submit)
                }
                is DialogEmailAction -> {
                    dialogState.value = DialogState.Hidden
                    dispatchAction(Action.EmailField.Submit)
                }
            }
            is Action.MarketingConsent -> {
                // Every consent outcome hides the dialog, including the Unit branch.
                dialogState.value = DialogState.Hidden
                when (action) {
                    is Action.MarketingConsent.Accepted -> {
                        // Order: store the chosen opt-ins, send tracking, then resume the action
                        // the consent dialog interrupted.
                        welcomeDialogState = action.welcomeState
                        fireTracking()
                        dispatchAction(action.pendingAction)
                    }
                    is Action.MarketingConsent.Declined.Close -> events.trySend(ScreenEvent.Navigation.Close)
                    is Action.MarketingConsent.Declined -> Unit
                }
            }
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

    private fun updateFieldError(content: SignupViewState.Content, error: Int?, isValid: Boolean) {
        val phone = content.phone
        state.value = content.copy(phone = phone.copy(input = phone.input.copy(error = error, isValid = isValid)))
    }

    /**
     * Routes the action back through processAction on a fresh coroutine rather than the caller's
     * stack.
     */
    private fun dispatchAction(action: Action): Job {
        return viewModelScope.launch(dispatchers.io) {
            processAction(action)
        }
    }

    private fun setEmail(value: TextFieldValue?) {
        val content = state.value as? SignupViewState.Content ?: return
        val error = validator.z(value?.text)
        val isValid = validator.z(value?.text) == null
        state.value = content.copy(email = content.email.copy(input = EmailInputState(value, error, isValid)))
    }

    private fun setFirstName(value: TextFieldValue?) {
        val content = state.value as? SignupViewState.Content ?: return
        val input = content.name.input
        val error = validator.E(value?.text)
        val lastName = input.lastName
        // Valid only when E returns null for the new first name and J returns null for the stored
        // last name.
        val isValid = validator.E(value?.text) == null && validator.J(lastName?.text) == null
        state.value = content.copy(name = content.name.copy(input = input.copy(firstName = value, firstNameError = error, isValid = isValid)))
    }

    private fun setLastName(value: TextFieldValue?) {
        val content = state.value as? SignupViewState.Content ?: return
        val input = content.name.input
        val error = validator.J(value?.text)
        val firstName = input.firstName
        // Mirrors setFirstName: E on the stored first name and J on the new last name must both
        // return null.
        val isValid = validator.E(firstName?.text) == null && validator.J(value?.text) == null
        state.value = content.copy(name = content.name.copy(input = input.copy(lastName = value, lastNameError = error, isValid = isValid)))
    }

    private fun fireTracking() {
        val client = optimizelyWrapper.client
        val clientUserId = optimizelyWrapper.clientUserId
        val userAttributes = optimizelyWrapper.attributesProvider.getAttributes()
        // Sends a fixed event name with the wrapper's current user id and attributes, read at the
        // moment of the call.
        client.track("marketing_email_signup", clientUserId, userAttributes)
    }
}
