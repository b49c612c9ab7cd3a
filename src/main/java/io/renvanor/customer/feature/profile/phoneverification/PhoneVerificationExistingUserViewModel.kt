package io.renvanor.customer.feature.profile.phoneverification

import androidx.compose.foundation.m0
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.common.snackbar.SnackbarChannel
import io.renvanor.customer.core.snackbar.SnackbarHost.ErrorSnackbar
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.onboarding.common.domain.FirebaseLoginRepository
import io.renvanor.customer.feature.onboarding.common.domain.LoginResult
import io.renvanor.customer.feature.onboarding.common.domain.LoginResult.CancelledLogin
import io.renvanor.customer.feature.onboarding.common.domain.LoginResult.LoginSuccess
import io.renvanor.customer.feature.onboarding.common.domain.PhoneVerificationResult.CancelOutcome
import io.renvanor.customer.feature.onboarding.common.domain.PhoneVerificationResult.FailureOutcome
import io.renvanor.customer.feature.onboarding.common.domain.PhoneVerificationResult.NetworkError
import io.renvanor.customer.feature.onboarding.common.domain.PhoneVerificationResult.UnexpectedOutcome
import io.renvanor.customer.feature.onboarding.common.presentation.DialogState.ErrorDialog.ConfirmDialogShown
import io.renvanor.customer.feature.onboarding.common.presentation.DialogState.ErrorDialog.RetryDialogShown
import io.renvanor.customer.feature.onboarding.common.presentation.DialogState.NoDialog
import io.renvanor.customer.feature.onboarding.common.presentation.DialogState.PhoneDialog
import io.renvanor.customer.feature.onboarding.common.presentation.VerificationEvent.Dismissed
import io.renvanor.customer.feature.onboarding.common.presentation.VerificationEvent.NoOpEvent
import io.renvanor.customer.feature.onboarding.common.presentation.VerificationEvent.ResendRequested
import io.renvanor.customer.feature.onboarding.common.presentation.VerificationEvent.SubmitRequested
import io.renvanor.customer.feature.profile.editprofile.ProfileEvent.ProfileUpdated
import io.renvanor.customer.feature.profile.editprofile.ProfileEventChannel
import io.renvanor.customer.feature.profile.phoneverification.PhoneVerificationNavigation.NavigateBack
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PhoneVerificationExistingUserViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val firebaseLoginRepository: FirebaseLoginRepository,
    private val codeValidator: m0,
    private val customerRepository: CustomerRepository,
    private val updateCustomerUseCase: UpdateCustomerUseCase,
    private val profileErrorsChannel: ProfileEventChannel,
    private val snackbarChannel: SnackbarChannel,
    private val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase
) : ViewModel() {

    /**
     * Buffered so that navigation events sent with trySend before the screen starts collecting are
     * kept until it does. receiveAsFlow delivers each event to only one collector.
     */
    private val eventChannel = Channel<PhoneVerificationNavigation>(Channel.BUFFERED)

    private val mutableUiState = MutableStateFlow(PhoneVerificationUiState())

    val eventFlow = eventChannel.receiveAsFlow()
    val uiState = mutableUiState

    init {
        // Login results are collected for the whole life of the ViewModel; the collection is
        // cancelled with viewModelScope.
        viewModelScope.launch(dispatcherProvider.default) {
            firebaseLoginRepository.loginResults.collect { processEvent(it) }
        }
    }

    fun onAction(action: PhoneVerificationAction) {
        when (action) {
            is PhoneVerificationAction.PhoneNumberEntered -> {
                // A new number starts a new attempt, so the old code, error, spinner and dialog
                // are cleared rather than carried over.
                mutableUiState.value = mutableUiState.value
                    .copy(
                        phoneNumber = action.phoneNumber,
                        codeField = TextFieldValue(),
                        errorMessage = null,
                        isLoading = false,
                        dialogState = NoDialog
                    )
            }

            is PhoneVerificationAction.SendVerificationCode -> {
                viewModelScope.launch(dispatcherProvider.default) {
                    // The phone number is read when the coroutine runs, not when the action
                    // arrives.
                    firebaseLoginRepository.sendVerificationCode(
                        mutableUiState.value.phoneNumber,
                        action.activity
                    )
                }
            }

            is PhoneVerificationAction.SubmitCode -> {
                val codeError = codeValidator.D(mutableUiState.value.codeField)
                // Only a null result lets the code reach verifyCode; otherwise no request is made
                // and the result is shown as the field's error.
                if (codeError != null) {
                    mutableUiState.value = mutableUiState.value
                        .copy(
                            errorMessage = codeValidator.D(
                                TextFieldValue(mutableUiState.value.codeField.text)
                            ),
                            isLoading = false,
                            dialogState = NoDialog
                        )
                } else {
                    submitCode()
                }
            }

            // Dismissing reopens the phone dialog with the current number instead of closing the
            // flow.
            PhoneVerificationAction.DismissAction -> {
                mutableUiState.value = mutableUiState.value
                    .copy(dialogState = PhoneDialog(mutableUiState.value.phoneNumber))
            }

            is PhoneVerificationAction.SnackbarEvent -> {
                when (action.event) {
                    is Dismissed -> {
                        mutableUiState.value = mutableUiState.value
                            .copy(dialogState = NoDialog)
                    }

                    is NoOpEvent -> Unit
                    is ResendRequested -> {
                        viewModelScope.launch(dispatcherProvider.io) {
                            firebaseLoginRepository.resendVerificationCode(
                                mutableUiState.value.phoneNumber
                            )
                        }
                    }

                    is SubmitRequested -> submitCode()
                    else -> Unit
                }
            }
        }
    }

    private fun submitCode() {
        viewModelScope.launch(dispatcherProvider.default) {
            // Set before the suspending verifyCode call so the spinner shows while it runs. The
            // Verified and Unavailable branches leave it true because the screen navigates away.
            mutableUiState.value =
                mutableUiState.value.copy(isLoading = true)

            val result =
                firebaseLoginRepository.verifyCode(mutableUiState.value.codeField.text)

            when (result) {
                is FailureOutcome.WrongCode -> {
                    mutableUiState.value = mutableUiState.value
                        .copy(
                            errorMessage = R.string.phone_verification_error_wrong_code,
                            isLoading = false,
                            dialogState = NoDialog
                        )
                }

                is FailureOutcome.Verified -> {
                    // Sent before NavigateBack so the profile screen receives ProfileUpdated when
                    // the user returns to it.
                    profileErrorsChannel.events.trySend(ProfileUpdated())
                    eventChannel.trySend(NavigateBack)
                }

                is FailureOutcome.Unavailable -> {
                    snackbarChannel.send(ErrorSnackbar)
                    eventChannel.trySend(NavigateBack)
                }

                // These outcomes keep codeField unchanged, so the retry dialog can submit the same
                // code again through SubmitRequested.
                CancelOutcome,
                is FailureOutcome.TooManyAttempts,
                is FailureOutcome.CodeExpired,
                is FailureOutcome.InvalidPhone,
                is FailureOutcome.UnknownFailure -> {
                    mutableUiState.value = mutableUiState
                        .value
                        .copy(
                            isLoading = false,
                            dialogState = RetryDialogShown
                        )
                }

                is NetworkError,
                UnexpectedOutcome -> {
                    // The customer is fetched, then both use cases run with that same object, and
                    // only then is NavigateBack sent. The previous screen is therefore left only
                    // after both updates have returned.
                    viewModelScope.launch(dispatcherProvider.io) {
                        val customer = customerRepository.getCustomer()
                        updateCustomerUseCase(customer)
                        updateSegmentDetailsUseCase(customer)
                        eventChannel.trySend(NavigateBack)
                    }
                }
            }
        }
    }

    /**
     * Handles results pushed by the repository outside of submitCode, for example after
     * sendVerificationCode.
     */
    private suspend fun processEvent(event: LoginResult) {
        when (event) {
            is LoginResult.LoginError.SnackbarError -> {
                // Kept ahead of the general LoginError branch: `when` takes the first match, so a
                // SnackbarError that is also a LoginError would otherwise get the confirm dialog.
                snackbarChannel.send(ErrorSnackbar)
                eventChannel.trySend(NavigateBack)
            }

            is LoginResult.LoginError -> {
                mutableUiState.value = mutableUiState.value
                    .copy(
                        isLoading = false,
                        dialogState = ConfirmDialogShown
                    )
            }

            is CancelledLogin -> {
                mutableUiState.value = mutableUiState.value
                    .copy(
                        isLoading = false,
                        dialogState = NoDialog
                    )
            }

            is LoginSuccess -> {
                when (val result = event.result) {
                    is FailureOutcome -> {
                        mutableUiState.value = mutableUiState.value
                            .copy(
                                isLoading = false,
                                dialogState = ConfirmDialogShown
                            )
                    }

                    is CancelOutcome -> {
                        mutableUiState.value = mutableUiState.value
                            .copy(
                                isLoading = false,
                                dialogState = NoDialog
                            )
                    }

                    is NetworkError,
                    is UnexpectedOutcome -> {
                        // The spinner and dialog are cleared first so the screen is idle while the
                        // customer refresh below runs. NavigateBack follows only after both
                        // updates.
                        mutableUiState.value = mutableUiState.value
                            .copy(
                                isLoading = false,
                                dialogState = NoDialog
                            )
                        viewModelScope.launch(dispatcherProvider.io) {
                            val customer = customerRepository.getCustomer()
                            updateCustomerUseCase(customer)
                            updateSegmentDetailsUseCase(customer)
                            eventChannel.trySend(NavigateBack)
                        }
                    }
                }
            }
        }
    }
}
