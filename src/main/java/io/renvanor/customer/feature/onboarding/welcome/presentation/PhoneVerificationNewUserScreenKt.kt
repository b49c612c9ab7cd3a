/*
 * Hosts phone verification for a new user. The view model's state is drawn by
 * PhoneVerificationContent inside a tagged scaffold, and every input is sent back as a
 * PhoneVerificationEvent. The screen holds no state of its own. A lifecycle-bound
 * PhoneVerificationStateCollector turns the view model's one-off effects into navigation and
 * toasts.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.feature.onboarding.common.presentation.components.OnboardingTopBar
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationContent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationEvent
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import io.renvanor.customer.uicore.navigation.LocalNavHostController

@Composable
fun PhoneVerificationNewUserScreen(
    viewModel: PhoneVerificationNewUserViewModel,
    phoneNumber: String,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val navController: NavController = LocalNavHostController.current
    val state by viewModel.state.collectAsState()

    // Keyed on phoneNumber, so Initialize with the literal "login" argument goes out on first
    // composition and again only when a different number arrives.
    LaunchedEffect(phoneNumber) {
        viewModel.onAction(PhoneVerificationEvent.Initialize(phoneNumber, "login"))
    }

    // Collect one-off effects while the screen is at least STARTED
    LaunchedEffect(Unit) {
        // The block starts once the lifecycle reaches STARTED and is cancelled when it drops below
        // that. It runs again on the next start, so no navigation or toast fires while the screen
        // is stopped.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PhoneVerificationStateCollector(viewModel, navController, context).collectState()
        }
    }

    ScreenScaffold(
        onBackPress = { navController.popBackStack() }
    ) {
        PhoneVerificationContent(
            phoneNumber = state.phoneNumber,
            codeTextFieldValue = state.verificationCode,
            codeErrorResID = state.verificationCodeErrorMessage,
            isLoading = state.isLoading,
            dialogState = state.dialogState,
            processDialogAction = { viewModel.onAction(PhoneVerificationEvent.DialogAction(it)) },
            onCodeInputChange = { viewModel.onAction(PhoneVerificationEvent.CodeChanged(it)) },
            onSubmitCode = { viewModel.onAction(PhoneVerificationEvent.SubmitRequested) },
            onResendCodeClicked = { viewModel.onAction(PhoneVerificationEvent.ResendRequested) },
            modifier = Modifier.padding(it),
        )
    }

}

/**
 * Places content in a Scaffold under OnboardingTopBar, which calls onBackPress. The Scaffold's
 * inner padding is handed to content, and the caller must apply it.
 */
@Composable
fun ScreenScaffold(
    onBackPress: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
     // Keeps the same wrapper lambda across recompositions until a different onBackPress is
     // passed.
     val onBack = remember(onBackPress) { { onBackPress() } }
     Scaffold(
        modifier = Modifier.testTag(stringResource(R.string.test_tag_auth_phone_verification_form)),
        topBar = { OnboardingTopBar(onBack = onBack) },
        content = content
    )
}
