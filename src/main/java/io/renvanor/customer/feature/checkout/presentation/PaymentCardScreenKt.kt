package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.LifecycleEventEffect
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.ui.ShowSnackbarHost
import io.renvanor.customer.uicore.component.ConfirmDialog

/**
 * Shows a confirm dialog only while dialogState is non-null. A null state leaves the test-tagged
 * container empty.
 */
@Composable
internal fun PaymentCardDialog(
    dialogState: PaymentCardDialogState?,
    onAction: (PaymentCardViewModel.Action) -> Unit,
    onDismiss: () -> Unit
) {
    NamedTestTag(
        tag = stringResource(id = R.string.test_tag_payment_card_dialog)
    ) {
        // Inside run, this@run is the dialog state. Keying remember on it and onAction rebuilds
        // the confirm callback only when either changes.
        dialogState?.run {
            ConfirmDialog(
                title = title,
                content = body,
                btnOkText = buttonText,
                onConfirm = remember(onAction, this@run) { PaymentCardSelectAction(onAction, this@run) },
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
internal fun PaymentCardScreen(
    paymentCardViewModel: PaymentCardViewModel,
    orderId: String?,
    navController: NavController,
    navigateBack: () -> Unit,
    navigateToRedirectByPost: (String, String) -> Unit,
    navigateToRedirectByGet: (String) -> Unit
) {
    val viewState by paymentCardViewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Both callbacks capture orderId as it was passed in, which may be null, and are rebuilt on
    // each recomposition.
    val onCardDialogDismiss = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.Dismiss(orderId)) }
    val onCardDialogBack = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.BackPressed) }

    // A pause sends BackPressed and a following stop sends Dismiss, so leaving the screen usually
    // emits both actions, pause first.
    LocalLifecycleOwner.current.LifecycleEventEffect(
        onStop = onCardDialogDismiss,
        onPause = onCardDialogBack
    )

    TestTagContainer(
        testTag = stringResource(id = R.string.test_tag_payment_card_screen)
    ) {
        // Keyed on Unit, this starts once when the screen enters composition and is cancelled when
        // it leaves. Navigation lambdas passed in later recompositions are not picked up.
        LaunchedEffect(Unit) {
            PaymentCardScreenCoroutine(
                viewModel = paymentCardViewModel,
                navController = navController,
                navigateBack = navigateBack,
                navigateToRedirectByPost = navigateToRedirectByPost,
                navigateToRedirectByGet = navigateToRedirectByGet
            )
        }
        // The toolbar's onDismiss goes straight to navController, while other inputs are forwarded
        // to the view model.
        PaymentCardContent(
            onCardNumberChanged = AddCardCardNumberChangedLambda(paymentCardViewModel),
            onExpiryDateChanged = PaymentCardExpiryDateChangedLambda(paymentCardViewModel),
            onCvcChanged = cvcChangedLambda(paymentCardViewModel),
            onNameChanged = nameChangedLambda(paymentCardViewModel),
            onSaveToggled = PaymentCardOnSaveToggledLambda(paymentCardViewModel),
            onDismiss = PaymentCardDismissLambda(navController),
            onCardSelected = PaymentCardOnCardSelectedLambda(paymentCardViewModel),
            onAddCard = AddCardOnAddPaymentMethodLambda(paymentCardViewModel),
            onBack = goBackLambda(paymentCardViewModel),
            onPaymentCardChanged = AddCardOnCardChangedLambda(paymentCardViewModel),
            state = viewState,
            snackbarHostState = snackbarHostState
        )
    }
}

@Suppress("LongMethod")
@Composable
internal fun PaymentCardContent(
    onCardNumberChanged: (String) -> Unit,
    onExpiryDateChanged: (TextFieldValue) -> Unit,
    onCvcChanged: (String) -> Unit,
    onNameChanged: (String) -> Unit,
    onSaveToggled: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onCardSelected: (PaymentCardState) -> Unit,
    onAddCard: () -> Unit,
    onBack: () -> Unit,
    onPaymentCardChanged: (PaymentCardViewModel.Action) -> Unit,
    state: PaymentCardUiState,
    snackbarHostState: SnackbarHostState
) {
    // Remembered here so the footer keeps its scroll position across recompositions of the
    // content.
    val scrollState = rememberScrollState()

    // The dialog's dismiss goes to onBack rather than the toolbar's onDismiss, so closing it does
    // not navigate through navController.
    PaymentCardDialog(
        dialogState = state.dialogState,
        onAction = onPaymentCardChanged,
        onDismiss = onBack
    )

    // navigationBarsPadding then imePadding keeps the host and footer clear of the navigation bar
    // and the on-screen keyboard.
    ShowSnackbarHost(
        snackbarHostState = snackbarHostState,
        modifier = Modifier.navigationBarsPadding().imePadding(),
        body = {
            TopAppBar(
                toolbarTitle = state.toolbarTitle,
                onClose = onDismiss
            )
        },
        footer = {
            PaymentCardFooter(
                onAddCard = onAddCard,
                onCardSelected = onCardSelected,
                viewState = state,
                scrollState = scrollState,
                onCardNumberChanged = onCardNumberChanged,
                onExpiryDateChanged = onExpiryDateChanged,
                onCvcChanged = onCvcChanged,
                onNameChanged = onNameChanged,
                onSaveToggled = onSaveToggled
            )
        }
    )
}
