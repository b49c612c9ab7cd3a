/*
 * Renders the phone verification step of onboarding as stateless Compose UI: a title with the
 * phone number in bold, a numeric SMS code field, and a tappable resend link, with a dialog and a
 * loading overlay composed alongside them. PhoneVerificationContent receives the code value, the
 * error resource, the loading flag and the current dialog effect from its caller, and it reports
 * each user action through callbacks. The only state kept here is scroll position, focus and the
 * tap interaction source. DialogContent maps the current OnboardingEffect to at most one dialog
 * and turns that dialog's buttons into OnboardingEvent values passed to processDialogAction.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.withTestTag
import io.renvanor.customer.feature.onboarding.common.presentation.components.ErrorDialog
import io.renvanor.customer.uicore.component.CustomerTextField
import io.renvanor.customer.uicore.component.FullScreenLoading
import io.renvanor.customer.uicore.component.signupPhoneAlreadyUsedPopup
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensions

@Composable
internal fun PhoneVerificationContent(
    modifier: Modifier = Modifier,
    phoneNumber: String,
    codeTextFieldValue: TextFieldValue?,
    codeErrorResID: Int?,
    isLoading: Boolean,
    dialogState: OnboardingEffect,
    processDialogAction: (action: OnboardingEvent) -> Unit,
    onCodeInputChange: (TextFieldValue) -> Unit,
    onSubmitCode: () -> Unit,
    onResendCodeClicked: () -> Unit,
) {

    val scrollState = rememberScrollState()
    val keyboardController = LocalFocusManager.current
    // The remembered interaction source, together with indication = null, lets a tap on empty
    // space clear focus from the code field without drawing a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // clickable comes before padding and verticalScroll in the chain, so taps on the padded edges
    // also clear focus.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    keyboardController.clearFocus()
                },
            )
            .fillMaxSize()
            .padding(
                horizontal = JungleDimensions.current.spacingMedium,
                vertical = JungleDimensions.current.spacingXSmall,
            )
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Title and form are grouped in their own column so that SpaceBetween keeps them at the
        // top and pushes the resend link to the bottom.
        Column {
            PhoneVerificationTitle(phoneNumber)
            Spacer(modifier = Modifier.height(JungleDimensions.current.spacingMedium))
            Form(
                codeTextFieldValue = codeTextFieldValue,
                codeErrorResID = codeErrorResID,
                onValueChange = onCodeInputChange,
                onDone = onSubmitCode,
            )
        }
        // This spacer keeps a minimum gap above the resend link once the content is taller than
        // the screen and SpaceBetween has no free space to share out.
        Spacer(modifier = Modifier.height(JungleDimensions.current.spacingMedium))
        ResendCodeButton(
            modifier = Modifier
                .padding(bottom = JungleDimensions.current.spacingSmall)
                .navigationBarsPadding(),
            onClick = onResendCodeClicked,
        )
    }

    // The dialog is composed on every pass and depends only on dialogState, so the caller shows or
    // hides dialogs by changing that value.
    DialogContent(
        dialogState = dialogState,
        onAction = processDialogAction,
    )
    // The loading overlay is added only while isLoading is true; the form stays composed, and its
    // text is kept, during loading.
    if (isLoading) FullScreenLoading()
}

@Composable
internal fun PhoneVerificationTitle(
    phoneNumber: String,
) {
    Column {
        Spacer(modifier = Modifier.height(JungleDimensions.current.spacingLarge))
        Text(
            text = stringResource(id = R.string.phone_verification_title),
            style = MaterialTheme.typography.h1,
        )
        Spacer(modifier = Modifier.height(JungleDimensions.current.spacingSmall))
        Description(phoneNumber)
    }
}

@Composable
internal fun Description(
    phoneNumber: String,
) {
    // The phone number is formatted into the localized description, and the bold span is then
    // found again by searching the result for the number.
    val description = stringResource(id = R.string.phone_verification_description, phoneNumber)

    val colorScheme = AppTheme.colors

    // Only the first occurrence is bolded, and the span depends on the formatted text containing
    // phoneNumber. For example, a 5-character number found at index 10 is bolded from 10 to 15.
    val annotatedStr = buildAnnotatedString {
        append(description)
        addStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
            ),
            start = description.indexOf(phoneNumber),
            end = description.indexOf(phoneNumber) + phoneNumber.length,
        )
    }

    Text(
        text = annotatedStr,
        color = colorScheme.onBackground,
    )
}

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun Form(
    codeTextFieldValue: TextFieldValue?,
    codeErrorResID: Int?,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: () -> Unit,
) {

    // This requester is attached to the text field below and is used only by the one-time focus
    // effect.
    val focusRequester = FocusRequester()

    Box(
        modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid5),
    ) {
        // A null value is shown as an empty field, and a non-null codeErrorResID both switches on
        // the error state and supplies the helper text. The Send IME action submits the code, and
        // the autofill hint lets the system offer an SMS one-time code.
        CustomerTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .withTestTag(stringResource(id = R.string.test_tag_auth_phone_verification_form)),
            label = stringResource(id = R.string.phone_verification_textfield_verification_code),
            isError = codeErrorResID != null,
            helperText = codeErrorResID?.let { id -> stringResource(id = id) },
            value = codeTextFieldValue ?: TextFieldValue(""),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Send,
            ),
            keyboardActions = KeyboardActions(onSend = { onDone() }),
            autofillTypes = arrayListOf(AutofillType.SmsOtpCode),
            onValueChange = { codeTextFieldValue -> onValueChange(codeTextFieldValue) },
        )
    }

    // Auto focus the text field for the first time
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, recompositions caused by typing or by error changes
        // do not restart it, so focus is not pulled back each time.
        focusRequester.requestFocus()
    }
}

@Composable
internal fun ResendCodeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val sendAgain = stringResource(id = R.string.phone_verification_button_send_again)
    // The clickable label is built by placing the localized send-again text inside the
    // code-not-received sentence.
    val codeNotReceived = stringResource(
        id = R.string.phone_verification_label_code_not_received,
        sendAgain,
    )
    val colors = AppTheme.colors

    // The bold style and the click annotation both run from the first occurrence of sendAgain to
    // the end of the sentence, so any text that follows the placeholder is also bold and
    // clickable. For a 25-character sentence with sendAgain at index 15, characters 15 to 25 are
    // styled.
    val annotatedStr1 = buildAnnotatedString {
        append(codeNotReceived)
        addStyle(
            style = SpanStyle(
                color = colors.onPrimary,
                fontWeight = FontWeight.Bold,
            ),
            start = codeNotReceived.indexOf(sendAgain),
            end = codeNotReceived.length,
        )
        val startIndex = codeNotReceived.indexOf(sendAgain)
        // The localized send-again text is used as both tag and value, so the click lookup below
        // has to use the same string as its tag.
        addStringAnnotation(
            tag = sendAgain,
            annotation = sendAgain,
            start = startIndex,
            end = codeNotReceived.length,
        )
    }

    // With at most two lines and an ellipsis, a long translation can cut the clickable part short.
    ClickableText(
        text = annotatedStr1,
        style = MaterialTheme.typography.body2.copy(
            color = colors.onBackground,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        modifier = modifier,
    ) { offset ->
        // Only react to taps on the "send again" part
        annotatedStr1.getStringAnnotations(tag = sendAgain, start = offset, end = offset)
            .firstOrNull()
            ?.let { onClick() }
    }
}

@Composable
internal fun DialogContent(
    dialogState: OnboardingEffect,
    onAction: (action: OnboardingEvent) -> Unit,
) {
    // Each effect chooses one dialog, and each dialog's buttons are wired to events. The
    // phone-in-use popup onboards the user with the credential carried by the effect. The error
    // dialog's retry replays the stored event, and dismissing it sends the stored back event.
    // Dismissed renders nothing.
    when (dialogState) {
        is OnboardingEffect.Dismissed -> {
            // Nothing to show
        }
        is OnboardingEffect.PhoneAlreadyExistsDialog -> {
            signupPhoneAlreadyUsedPopup(
                onButtonClick = {
                    onAction(OnboardingEvent.OnboardUser(authCredential = dialogState.authCredential))
                },
            )
        }
        is OnboardingEffect.EventEffect ->
            ErrorDialog(
                onTryAgainClicked = {
                    onAction(dialogState.event)
                },
                onDismiss = {
                    onAction(dialogState.back)
                },
            )
        is OnboardingEffect.DisplayResendCodeDialog -> {
            // Sending the code again resends it, changing the number leaves the screen, and
            // dismissing the dialog only closes it.
            PhoneVerificationDialog(
                phoneNumber = dialogState.phoneNumber,
                onConfirmClick = {
                    onAction(OnboardingEvent.Resend)
                },
                onCancelClick = {
                    onAction(OnboardingEvent.Close)
                },
                onDialogDismiss = {
                    onAction(OnboardingEvent.Back)
                },
            )
        }
    }
}
