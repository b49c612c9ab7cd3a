package io.renvanor.customer.feature.profile.phoneverification

import androidx.compose.foundation.lazy.j
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.input.TextFieldValue

import io.renvanor.customer.feature.onboarding.common.presentation.DialogAction
import io.renvanor.customer.feature.onboarding.common.presentation.DialogState
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationContent

@Composable
fun PhoneVerificationExistingUserScreen(
    viewModel: PhoneVerificationExistingUserViewModel,
    phoneNumber: String,
    navigateBack: () -> Unit,
    navigateToNextDestination: () -> Unit
) {
    // Key Unit runs this once per entry into composition, so a later phoneNumber is ignored.
    // Initialize is sent first because collect suspends and nothing after it would run.
    LaunchedEffect(Unit) {
        viewModel.onAction(PhoneVerificationExistingUserAction.Initialize(phoneNumber))
        viewModel.result.collect(ResultEventCollector(navigateBack, navigateToNextDestination))
    }
    // Each new state value recomposes the content below.
    val state = viewModel.state.collectAsState()
    PhoneVerificationExistingUserContent(
        phoneNumberState = state.value.phoneNumber,
        verificationCode = state.value.verificationCode,
        verificationCodeErrorMessage = state.value.verificationCodeErrorMessage,
        displayLoadingSpinner = state.value.displayLoadingSpinner,
        dialogState = state.value.dialogState,
        onDialogAction = {
            viewModel.onAction(PhoneVerificationExistingUserAction.DialogAction(it))
        },
        onCodeChanged = {
            viewModel.onAction(PhoneVerificationExistingUserAction.CodeInputChanged(it))
        },
        onVerifyClick = {
            viewModel.onAction(PhoneVerificationExistingUserAction.VerifyClicked)
        },
        onResendClick = {
            viewModel.onAction(PhoneVerificationExistingUserAction.ResendClicked)
        },
        navigateBack = navigateBack
    )
}

/**
 * Stateless content: every user event leaves through a callback. Back goes straight to
 * navigateBack rather than through the view model.
 */
@Composable
fun PhoneVerificationExistingUserContent(
    phoneNumberState: String,
    verificationCode: TextFieldValue,
    verificationCodeErrorMessage: Int?,
    displayLoadingSpinner: Boolean,
    dialogState: DialogState,
    onDialogAction: (DialogAction) -> Unit,
    onCodeChanged: (TextFieldValue) -> Unit,
    onVerifyClick: () -> Unit,
    onResendClick: () -> Unit,
    navigateBack: () -> Unit
) {
    j(
        onBackClick = navigateBack,
        content = {
            PhoneVerificationContent(
                phoneNumberState = phoneNumberState,
                verificationCode = verificationCode,
                verificationCodeErrorMessage = verificationCodeErrorMessage,
                displayLoadingSpinner = displayLoadingSpinner,
                dialogState = dialogState,
                onDialogAction = onDialogAction,
                onCodeChanged = onCodeChanged,
                onVerifyClick = onVerifyClick,
                onResendClick = onResendClick
            )
        }
    )
}
