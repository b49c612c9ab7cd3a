/*
 * Builds the screen for adding or viewing a payment card. PaymentCardScreen collects the view
 * model's state and turns each field edit into a view model action. In one launched effect it
 * first asks for preview mode and then answers the view model's navigation effects.
 * PaymentCardContent draws the confirm dialog and the scaffold. PaymentCardFooter lays out the
 * card preview and the form, plus a save button or a delete button, chosen by whether the card
 * number is editable. State flows down from the view model, and user input flows back as
 * PaymentCardViewModel.Action values.
 */
package io.renvanor.customer.feature.checkout.presentation

import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.ui.AppScaffold
import io.renvanor.customer.feature.purchasing.addcard.presentation.AddCardForm
import io.renvanor.customer.feature.purchasing.addcard.presentation.CreditCardPreview
import io.renvanor.customer.feature.purchasing.addcard.presentation.model.AddCardFormInput
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.ConfirmDialog
import io.renvanor.customer.uicore.component.RenvanorTopAppBar
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun PaymentCardDialog(
    dialogState: PaymentCardDialogState?,
    onAction: (PaymentCardViewModel.Action) -> Unit,
    onDismiss: () -> Unit
) {
    // The test tag wrapper is always composed; when dialogState is null it holds nothing.
    NamedTestTag(
        tagName = stringResource(id = R.string.test_tag_payment_card_dialog)
    ) {
        // Confirming hands the dialog's own action to the view model.
        dialogState?.run {
            // Dismissing goes to the caller's onDismiss, which PaymentCardContent wires to the
            // Reset action.
            ConfirmDialog(
                title = title,
                message = body,
                buttonText = buttonText,
                onConfirm = { onAction(action) },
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
    // Reading the StateFlow as Compose state recomposes the screen each time the view model
    // publishes a new PaymentCardState.
    val viewState by paymentCardViewModel.uiState.collectAsState()
    // remember keeps one snackbar host across recompositions, so the scaffold always shows
    // snackbars from the same host.
    val snackbarHostState = remember { SnackbarHostState() }

    TestTagContainer(
        tagName = stringResource(id = R.string.test_tag_payment_card_screen)
    ) {
        // Keyed on Unit, this effect starts once when the screen enters composition and is
        // cancelled when it leaves. The preview check is sent first, and then the collection
        // suspends for the rest of the effect's life.
        LaunchedEffect(Unit) {
            // A saved card opens in preview mode under its id.
            paymentCardViewModel.onAction(PaymentCardViewModel.Action.OnCheckPreviewMode(orderId))
            PaymentCardScreenCoroutine(
                viewModel = paymentCardViewModel,
                navController = navController,
                navigateBack = navigateBack,
                navigateToRedirectByPost = navigateToRedirectByPost,
                navigateToRedirectByGet = navigateToRedirectByGet
            )
        }
        // The expiry callback hands the view model only the text of the TextFieldValue. The other
        // fields pass their strings straight through. onDismiss only pops the back stack and sets
        // no refresh result.
        PaymentCardContent(
            onCardNumberChanged = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.OnValidateCardNumber(it)) },
            onExpiryDateChanged = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.OnValidateExpiryDate(it.text)) },
            onCvcChanged = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.OnValidateCCV(it)) },
            onNameChanged = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.OnValidateNameOnCard(it)) },
            onCvcFocused = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.SetBackOfTheCardVisiblity(it)) },
            onDismiss = { navController.popBackStack() },
            onAddCard = {
                with(paymentCardViewModel.uiState.value) {
                    // The form input is read from uiState.value when the button is clicked, not
                    // from the captured viewState. Its arguments are, in order, the number,
                    // security code, expiry text and name as typed.
                    paymentCardViewModel.onAction(
                        PaymentCardViewModel.Action.OnPaymentMethodSaved(
                            AddCardFormInput(cardNumberInTextField, ccv, expiryDateInTextField.text, nameInTextField)
                        )
                    )
                }
            },
            onBack = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.Reset) },
            onDelete = { paymentCardViewModel.onAction(PaymentCardViewModel.Action.ShowDeleteDialog) },
            onPaymentCardChanged = paymentCardViewModel::onAction,
            state = viewState,
            snackbarHostState = snackbarHostState
        )
    }
}

/**
 * Answers the view model's effects for as long as the screen stays: leaving once a card is added
 * or deleted, and the 3-D Secure redirects.
 */
internal suspend fun PaymentCardScreenCoroutine(
    viewModel: PaymentCardViewModel,
    navController: NavController,
    navigateBack: () -> Unit,
    navigateToRedirectByPost: (String, String) -> Unit,
    navigateToRedirectByGet: (String) -> Unit
) {
    // collect handles one effect at a time, in emission order, and returns only when the flow ends
    // or the launched effect is cancelled.
    viewModel.eventFlow.collect { effect ->
        when (effect) {
            is PaymentCardUiEvents.NavigateBack -> {
                // The card list behind reloads its cards (the saved payment methods, or
                // checkout's payment methods) from this result.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "payment_card_saved_state",
                    Bundle().apply { putBoolean("refreshCreditCardsList", true) }
                )
                // The result is stored before navigating, so the previous entry already holds the
                // flag when it becomes current. If there is no previous entry, the result is
                // skipped but navigation still happens.
                navigateBack()
            }
            is RedirectToThreeDSByPost -> navigateToRedirectByPost(effect.redirectUrl, effect.postData)
            is RedirectToThreeDSByGet -> navigateToRedirectByGet(effect.redirectUrl)
        }
    }
}

/**
 * Holds no state of its own apart from the scroll position. Everything it draws comes from state,
 * and every action leaves through the callbacks.
 */
@Suppress("LongMethod")
@Composable
internal fun PaymentCardContent(
    onCardNumberChanged: (String) -> Unit,
    onExpiryDateChanged: (TextFieldValue) -> Unit,
    onCvcChanged: (String) -> Unit,
    onNameChanged: (String) -> Unit,
    onCvcFocused: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onAddCard: () -> Unit,
    onBack: () -> Unit,
    onDelete: () -> Unit,
    onPaymentCardChanged: (PaymentCardViewModel.Action) -> Unit,
    state: PaymentCardState,
    snackbarHostState: SnackbarHostState
) {
    // Remembered here, outside the scaffold's content lambda, so the scroll position lasts across
    // recompositions of the footer.
    val scrollState = rememberScrollState()

    // The dialog is composed beside the scaffold, not inside it. Its confirm sends the dialog
    // state's own action, and its dismiss sends Reset through onBack.
    PaymentCardDialog(
        dialogState = state.dialogState,
        onAction = onPaymentCardChanged,
        onDismiss = onBack
    )

    // The navigation-bar and keyboard insets are both applied, so the form and button stay above
    // the keyboard while typing. The top bar's navigation action is onDismiss.
    AppScaffold(
        snackbarHostState = snackbarHostState,
        modifier = Modifier.navigationBarsPadding().imePadding(),
        topBar = {
            RenvanorTopAppBar(
                title = state.toolbarTitle,
                onNavigationAction = onDismiss
            )
        },
        content = { paddingValues ->
            PaymentCardFooter(
                modifier = Modifier.padding(paddingValues),
                onAddCard = onAddCard,
                onDelete = onDelete,
                viewState = state,
                scrollState = scrollState,
                onCardNumberChanged = onCardNumberChanged,
                onExpiryDateChanged = onExpiryDateChanged,
                onCvcChanged = onCvcChanged,
                onNameChanged = onNameChanged,
                onCvcFocused = onCvcFocused
            )
        }
    )
}

/**
 * The card preview over the add-card form (number, name, expiry and security code, each with its
 * error), and the save button, enabled once the view model finds every field valid.
 */
@Composable
private fun PaymentCardFooter(
    modifier: Modifier,
    onAddCard: () -> Unit,
    onDelete: () -> Unit,
    viewState: PaymentCardState,
    scrollState: ScrollState,
    onCardNumberChanged: (String) -> Unit,
    onExpiryDateChanged: (TextFieldValue) -> Unit,
    onCvcChanged: (String) -> Unit,
    onNameChanged: (String) -> Unit,
    onCvcFocused: (Boolean) -> Unit
) {
    // grid2 from the theme's dimensions sets both the outer padding and the gap between the
    // preview, form and button.
    val dimensions = LocalJungleDimensions.current
    // verticalScroll comes before padding, so the padding sits inside the scrolling area and
    // scrolls with the content.
    Column(
        modifier = modifier.verticalScroll(scrollState).padding(dimensions.grid2),
        verticalArrangement = Arrangement.spacedBy(dimensions.grid2)
    ) {
        // The card turns to its back while the security code has focus.
        CreditCardPreview(
            ccv = viewState.ccv,
            cardHolder = viewState.nameOnCard,
            cardNumber = viewState.cardNumberOnCard,
            expiryDate = viewState.expiryDateOnCard,
            active = viewState.isBackOfTheCardVisible
        )
        // The form's expiry callback wraps its string in a TextFieldValue, and PaymentCardScreen
        // unwraps it back to text. The holder and number fields show the text-field values, not
        // the values drawn on the card preview.
        AddCardForm(
            viewState = viewState,
            onCardNumberChange = onCardNumberChanged,
            onCardHolderChange = onNameChanged,
            onExpiryDateChange = { onExpiryDateChanged(TextFieldValue(it)) },
            onCvcChange = onCvcChanged,
            onCvcFocused = onCvcFocused,
            cardHolder = viewState.nameInTextField,
            cardNumber = viewState.cardNumberInTextField
        )
        // A stored card opened from a list shows read-only, and can be deleted instead of saved.
        if (viewState.isCardNumberEditable) {
            // Enabled only when isButtonEnabled is set; addNewCardRequestLoading shows progress
            // while the save request runs.
            Button(
                onClick = onAddCard,
                text = stringResource(R.string.payments_add_card_save_card_button),
                modifier = Modifier.fillMaxWidth(),
                enabled = viewState.isButtonEnabled,
                loading = viewState.addNewCardRequestLoading
            )
        } else {
            // No enabled flag is passed here; only the delete request's loading state changes the
            // button.
            Button(
                onClick = onDelete,
                text = stringResource(R.string.payments_view_card_delete_button),
                modifier = Modifier.fillMaxWidth(),
                variant = io.renvanor.customer.uicore.component.ButtonVariant.SECONDARY,
                loading = viewState.deleteCardRequestLoading
            )
        }
    }
}

/** The dialog state under the name the content reads it by. */
private val PaymentCardState.dialogState get() = paymentCardDialogState
