/*
 * Renders the phone verification step of signup and links the verification view model to
 * navigation and to the signup view model. On first composition it initialises verification with
 * the given number and a "signup" source. It then collects one-off effects while the lifecycle is
 * at least STARTED, turning them into toasts, signup actions or navigation callbacks. The content
 * reads the verification state and sends code edits, submits, resends and dialog actions back as
 * events.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationContent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEffect
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import timber.log.Timber

@Composable
fun PhoneVerificationFormScreen(
    viewModel: PhoneVerificationNewUserViewModel,
    signupViewModel: SignupViewModel,
    phoneNumber: String,
    navigateBack: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToSignup: () -> Unit,
    navigateToNewChallenge: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // collectAsState recomposes this screen each time the verification state emits a new value.
    val formState = viewModel.state.collectAsState()

    // Keyed on Unit, so this runs once while the screen stays in composition, and Initialize is
    // always sent before effect collection begins.
    LaunchedEffect(Unit) {
        viewModel.onEvent(
            PhoneVerificationEvent.Initialize(
                phoneNumber = phoneNumber,
                sourceScreen = "signup"
            )
        )

        // Suspends until the lifecycle is destroyed. Collection starts each time the owner reaches
        // STARTED and is cancelled when it stops, so toasts and navigation only fire while the
        // screen is visible.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Dismiss and Reset both map to the same PendingStarted signup action, and any effect
            // not listed here is only logged.
            viewModel.effects.collect { event ->
                when (event) {
                    is PhoneVerificationEffect.ShowToast -> Toast.makeText(
                        context,
                        event.messageRes,
                        Toast.LENGTH_LONG
                    ).show()
                    is PhoneVerificationEffect.DismissEffect -> signupViewModel.onAction(
                        SignupAction.PendingAction.PendingStarted
                    )
                    is PhoneVerificationEffect.ResetEffect -> signupViewModel.onAction(
                        SignupAction.PendingAction.PendingStarted
                    )
                    is PhoneVerificationEffect.RouteEffect.NavigateBack -> {
                        navigateBack()
                    }
                    is PhoneVerificationEffect.RouteEffect.NavigateNext -> {
                        navigateToHome()
                    }
                    is PhoneVerificationEffect.RouteEffect.ShowKeyboard -> {
                        // ShowKeyboard leads to the signup destination, and ShowLoading leads to
                        // the new-challenge destination.
                        navigateToSignup()
                    }
                    is PhoneVerificationEffect.RouteEffect.ShowLoading -> navigateToNewChallenge()
                    else -> Timber.i("Unhandled PhoneVerificationEvent: $event")
                }
            }

        }
    }

    // Every field is read through formState.value, so each state emission recomposes this call
    // with fresh values.
    PhoneVerificationContent(
        phoneNumber = formState.value.phoneNumber,
        codeTextFieldValue = formState.value.verificationCode,
        codeErrorResID = formState.value.verificationCodeErrorMessage,
        isLoading = formState.value.isLoading,
        dialogState = formState.value.dialogState,
        processDialogAction = {
            viewModel.onEvent(
                PhoneVerificationEvent.DialogAction(it)
            )
        },
        onCodeInputChange = {
            viewModel.onEvent(
                PhoneVerificationEvent.CodeChanged(it)
            )
        },
        onSubmitCode = { viewModel.onEvent(PhoneVerificationEvent.SubmitRequested) },
        onResendCodeClicked = { viewModel.onEvent(PhoneVerificationEvent.ResendRequested) }
    )
}
