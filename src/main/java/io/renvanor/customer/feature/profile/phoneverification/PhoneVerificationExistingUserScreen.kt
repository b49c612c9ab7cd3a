/*
 * Shows phone verification for an existing user and wires it to
 * PhoneVerificationExistingUserViewModel. On entering composition it passes in the number, asks
 * for a code to be sent using the current Activity, then keeps collecting eventFlow so
 * ResultEventCollector can call the navigation callbacks. The uiState flow is collected
 * separately, and its fields go to a stateless content composable whose callbacks each become a
 * PhoneVerificationAction.
 */
package io.renvanor.customer.feature.profile.phoneverification

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue

import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEffect
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationContent
import io.renvanor.customer.feature.onboarding.welcome.presentation.ScreenScaffold

@Composable
fun PhoneVerificationExistingUserScreen(
    viewModel: PhoneVerificationExistingUserViewModel,
    phoneNumber: String,
    navigateBack: () -> Unit,
    navigateToNextDestination: () -> Unit
) {
    // Requires the composition's context to be an Activity, since any other context makes this
    // cast throw. The Activity is handed to the view model with SendVerificationCode.
    val activity = LocalContext.current as Activity
    // Key Unit runs this once per entry into composition, so a later phoneNumber is ignored.
    // The number is stored and the code sent first because collect suspends and nothing after it
    // would run.
    LaunchedEffect(Unit) {
        viewModel.onAction(PhoneVerificationAction.PhoneNumberEntered(phoneNumber))
        viewModel.onAction(PhoneVerificationAction.SendVerificationCode(activity))
        viewModel.eventFlow.collect(ResultEventCollector(navigateBack, navigateToNextDestination))
    }
    // Each new uiState value recomposes the screen, so every copy the view model writes to its
    // state shows up here.
    val state = viewModel.uiState.collectAsState()
    // Dialog actions and the resend button both go through SnackbarEvent. Resend is sent as a
    // SnackbarEvent wrapping OnboardingEvent.Resend rather than as an action type of its own.
    PhoneVerificationExistingUserContent(
        phoneNumberState = state.value.phoneNumber,
        verificationCode = state.value.verificationCode,
        verificationCodeErrorMessage = state.value.verificationCodeErrorMessage,
        displayLoadingSpinner = state.value.displayLoadingSpinner,
        dialogState = state.value.dialogState,
        onDialogAction = {
            viewModel.onAction(PhoneVerificationAction.SnackbarEvent(it))
        },
        onCodeChanged = {
            viewModel.onAction(PhoneVerificationAction.CodeChanged(it))
        },
        onVerifyClick = {
            viewModel.onAction(PhoneVerificationAction.SubmitCode)
        },
        onResendClick = {
            viewModel.onAction(PhoneVerificationAction.SnackbarEvent(OnboardingEvent.Resend))
        },
        navigateBack = navigateBack
    )
}

/**
 * Holds no state of its own: every value is passed in and every change goes back out through the
 * callbacks, so it can be shown with fixed values.
 */
@Composable
fun PhoneVerificationExistingUserContent(
    phoneNumberState: String,
    verificationCode: TextFieldValue,
    verificationCodeErrorMessage: Int?,
    displayLoadingSpinner: Boolean,
    dialogState: OnboardingEffect,
    onDialogAction: (OnboardingEvent) -> Unit,
    onCodeChanged: (TextFieldValue) -> Unit,
    onVerifyClick: () -> Unit,
    onResendClick: () -> Unit,
    navigateBack: () -> Unit
) {
    // Here, it is the padding that ScreenScaffold hands to its content lambda.
    ScreenScaffold(
        onBackPress = navigateBack,
        content = {
            PhoneVerificationContent(
                phoneNumber = phoneNumberState,
                codeTextFieldValue = verificationCode,
                codeErrorResID = verificationCodeErrorMessage,
                isLoading = displayLoadingSpinner,
                dialogState = dialogState,
                processDialogAction = onDialogAction,
                onCodeInputChange = onCodeChanged,
                onSubmitCode = onVerifyClick,
                onResendCodeClicked = onResendClick,
                modifier = Modifier.padding(it),
            )
        }
    )
}
