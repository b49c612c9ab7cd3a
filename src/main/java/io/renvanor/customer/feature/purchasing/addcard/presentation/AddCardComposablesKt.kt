/*
 * Builds the Compose screen pieces for entering a payment card and previewing it. AddCardForm
 * stacks the card number and holder fields over a row of expiry and CVC fields. Each field wraps a
 * shared input component, either the String-based CardInputField or the TextFieldValue-based
 * CardLabeledField. Values come down from the caller and AddCardViewState, and every edit goes
 * back up as a plain String through callbacks, so the caller owns all field state.
 * CreditCardPreview draws a card that turns 180 degrees while active and swaps its front content
 * for the CVC strip in CvcHint. FormDivider stands apart and shows only a centred loading
 * indicator.
 */
package io.renvanor.customer.feature.purchasing.addcard.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.AddCardViewState
import io.renvanor.customer.feature.checkout.presentation.component.CardNumberVisualTransformation
import io.renvanor.customer.feature.checkout.presentation.component.ExpiryDateVisualTransformation
import io.renvanor.customer.uicore.component.LoadingIndicator
import io.renvanor.customer.uicore.component.TextFieldValueInputField
import io.renvanor.customer.uicore.component.TextInputField
import io.renvanor.customer.uicore.theme.LocalColors as LocalAppColors
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

/**
 * A text field for a plain String value, configured from simple parameters; CardLabeledField below
 * is the TextFieldValue counterpart with the same parameter list.
 */
@Composable
public fun CardInputField(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    onTextChange: (String) -> Unit,
    error: String?,
    icon: Int? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    visualTransformation: VisualTransformation? = null,
    enabled: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions(),
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    testTag: String = ""
) {
    // With no icon resource the slot stays null, so TextInputField gets no icon at all rather than
    // an empty one; the image has a null contentDescription, so accessibility services skip it.
    val iconContent: (@Composable () -> Unit)? = if (icon != null) {
        { Image(painter = painterResource(icon), contentDescription = null) }
    } else {
        null
    }
    // Capitalization, keyboard type and IME action are folded into a single options object, so
    // callers set them separately without building KeyboardOptions themselves.
    val keyboardOptions = KeyboardOptions(
        capitalization = capitalization,
        keyboardType = keyboardType,
        imeAction = imeAction
    )
    val colors = LocalAppColors.current
    // The error state comes only from nullness: any non-null error, even one the caller means as
    // blank, marks the field as in error and is shown. Callers clear the error by passing null.
    TextInputField(
        value = text,
        onValueChange = { onTextChange(it) },
        modifier = modifier,
        title = title,
        isError = error != null,
        enabled = enabled,
        errorMessage = error,
        label = { Text(text = title, style = MaterialTheme.typography.body1) },
        backgroundColor = colors.surface,
        visualTransformation = visualTransformation,
        icon = iconContent,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = testTag
    )
}

/**
 * Lays out expiry and CVC side by side and forwards each edit, focus change and keyboard action to
 * the caller, holding no state of its own.
 */
@Composable
public fun ExpiryAndCvcFields(
    expiryDate: TextFieldValue,
    onExpiryDateChange: (String) -> Unit,
    cvc: String,
    onCvcChange: (String) -> Unit,
    onCvcFocused: (Boolean) -> Unit,
    cvcError: String?,
    expiryDateError: String?,
    isExpiryDateEnabled: Boolean = true,
    isCvcEnabled: Boolean = true,
    expiryDateKeyboardActions: KeyboardActions = KeyboardActions(),
    cvcKeyboardActions: KeyboardActions = KeyboardActions()
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)
    ) {
        // The weights 1.0 and 0.9 split the row width after spacing in proportion, so expiry gets
        // 1/1.9 (about 53%) and CVC gets 0.9/1.9 (about 47%). For example, 300dp of free width
        // gives about 158dp and 142dp.
        CardLabeledField(
            modifier = Modifier.weight(1.0f, true),
            title = stringResource(R.string.payments_add_card_expiryDate),
            text = expiryDate,
            onTextChange = { onExpiryDateChange(it) },
            error = expiryDateError,
            keyboardType = KeyboardType.Number,
            visualTransformation = ExpiryDateVisualTransformation(expiryDate.text),
            enabled = isExpiryDateEnabled,
            keyboardActions = expiryDateKeyboardActions,
            testTag = stringResource(R.string.test_tag_payment_card_credit_card_expire_date)
        )
        // The focus modifier reports every focus gain and loss of the CVC field upward as a
        // Boolean. The field uses ImeAction.Done because it is the last input in the form.
        CardInputField(
            modifier = Modifier
                .weight(0.9f, true)
                .onFocusChanged { onCvcFocused(it.isFocused) },
            title = stringResource(R.string.payments_add_card_ccv),
            text = cvc,
            onTextChange = { onCvcChange(it) },
            error = cvcError,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
            enabled = isCvcEnabled,
            keyboardActions = cvcKeyboardActions,
            testTag = stringResource(R.string.test_tag_payment_card_credit_card_ccv)
        )
    }
}

/**
 * Differs from CardInputField only in taking a TextFieldValue and calling
 * TextFieldValueInputField. onTextChange receives only the new text, so selection and composition
 * are not passed back, and the caller must supply the next TextFieldValue.
 */
@Composable
public fun CardLabeledField(
    modifier: Modifier = Modifier,
    title: String,
    text: TextFieldValue,
    onTextChange: (String) -> Unit,
    error: String?,
    icon: Int? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    visualTransformation: VisualTransformation? = null,
    enabled: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions(),
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    testTag: String = ""
) {
    val iconContent: (@Composable () -> Unit)? = if (icon != null) {
        { Image(painter = painterResource(icon), contentDescription = null) }
    } else {
        null
    }
    val keyboardOptions = KeyboardOptions(
        capitalization = capitalization,
        keyboardType = keyboardType,
        imeAction = imeAction
    )
    val colors = LocalAppColors.current
    TextFieldValueInputField(
        value = text,
        onValueChange = { onTextChange(it.text) },
        modifier = modifier,
        title = title,
        isError = error != null,
        enabled = enabled,
        errorMessage = error,
        label = { Text(text = title, style = MaterialTheme.typography.body1) },
        icon = iconContent,
        backgroundColor = colors.surface,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = testTag
    )
}

/**
 * Draws the back of the card while active: a dark strip across the top and a small rounded light
 * box holding the CVC. It enters and leaves through AnimatedVisibility.
 */
@Composable
public fun CvcHint(ccv: String, active: Boolean) {
    val hintWidth = 118.dp
    val hintHeight = 24.dp
    AnimatedVisibility(visible = active) {
        val spacing = LocalSpacing.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = spacing.large, bottom = spacing.small)
        ) {
            // The end padding comes after background in the chain, so it does not shrink the drawn
            // 28dp strip, which still spans the full width.
            Spacer(
                modifier = Modifier
                    .height(28.dp)
                    .background(Color.Black)
                    .fillMaxWidth()
                    .padding(end = spacing.medium)
            )
            Column(
                modifier = Modifier.padding(start = 8.dp, top = 16.dp),
                horizontalAlignment = Alignment.End
            ) {
                // A fixed 118 by 24dp box, clipped to 4dp corners before its background is drawn,
                // so the fill follows the rounded shape; the text is aligned to its start edge.
                Box(
                    modifier = Modifier
                        .size(hintWidth, hintHeight)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFD9DAF8)),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Mirrored so the text reads correctly on the flipped card.
                    Text(
                        text = ccv,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = spacing.medium, vertical = spacing.tiny)
                            .graphicsLayer(scaleX = -1.0f, scaleY = 1.0f),
                        color = Color.Black,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * The active flag drives the rotation and which face is shown; the texts are only displayed here
 * and never edited.
 */
@Composable
public fun CreditCardPreview(ccv: String, cardHolder: String, cardNumber: String, expiryDate: String, active: Boolean) {
    val spacing = LocalSpacing.current
    // Turns the card to its back side while active.
    val rotation = animateFloatAsState(targetValue = if (active) 180.0f else 0.0f).value
    // rotationY turns the card around its vertical axis, so at 180 degrees the content behind it
    // appears mirrored left to right.
    Card(
        modifier = Modifier
            .padding(horizontal = spacing.large, vertical = spacing.medium)
            .graphicsLayer(rotationY = rotation),
        shape = RoundedCornerShape(6.dp)
    ) {
        // The gradient runs between the theme's secondary and secondaryVariant colours. The aspect
        // ratio fixes height from width: a 330dp-wide card is about 330 / 1.88 ≈ 176dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .background(
                    Brush.horizontalGradient(
                        listOf(LocalAppColors.current.secondary, LocalAppColors.current.secondaryVariant)
                    )
                )
                .aspectRatio(1.88f)
        ) {
            // Both faces sit in the same Box, and their visibility switches on the active flag
            // itself. Their fade animations therefore run alongside the rotation rather than
            // waiting for it to pass 90 degrees.
            AnimatedVisibility(visible = !active) {
                AddCardFormContent(cardNumber, cardHolder, expiryDate)
            }
            CvcHint(ccv = ccv, active = active)
        }
    }
}

/**
 * The opt-in covers LocalSoftwareKeyboardController, which is used below to hide the keyboard when
 * the CVC field finishes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun AddCardForm(
    viewState: AddCardViewState,
    onCardNumberChange: (String) -> Unit,
    onCardHolderChange: (String) -> Unit,
    onExpiryDateChange: (String) -> Unit,
    onCvcChange: (String) -> Unit,
    onCvcFocused: (Boolean) -> Unit,
    cardHolder: String,
    cardNumber: String
) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.background(colors.primary)) {
        val focusManager = LocalFocusManager.current
        // May be null when no software keyboard controller is available, so the Done action below
        // is then a no-op.
        val keyboardController = LocalSoftwareKeyboardController.current
        val spacing = LocalSpacing.current
        CardInputField(
            title = stringResource(R.string.payments_add_card_card_number),
            text = cardNumber,
            onTextChange = onCardNumberChange,
            error = viewState.cardNumberError,
            icon = R.drawable.credit_card,
            keyboardType = KeyboardType.Number,
            visualTransformation = CardNumberVisualTransformation(cardNumber),
            enabled = viewState.isCardNumberEnabled,
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            testTag = stringResource(R.string.test_tag_payment_card_credit_card_number)
        )
        Spacer(modifier = Modifier.height(spacing.extraSmall))
        CardInputField(
            title = stringResource(R.string.payments_add_card_name_on_card),
            text = cardHolder,
            onTextChange = onCardHolderChange,
            error = viewState.cardHolderError,
            enabled = viewState.isCardHolderEnabled,
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            capitalization = KeyboardCapitalization.Words,
            testTag = stringResource(R.string.test_tag_payment_card_credit_card_holder)
        )
        Spacer(modifier = Modifier.height(spacing.extraSmall))
        ExpiryAndCvcFields(
            expiryDate = viewState.expiryDate,
            onExpiryDateChange = onExpiryDateChange,
            cvc = viewState.cvc,
            onCvcChange = onCvcChange,
            onCvcFocused = onCvcFocused,
            cvcError = viewState.cvcError,
            expiryDateError = viewState.expiryDateError,
            isExpiryDateEnabled = viewState.isExpiryDateEnabled,
            isCvcEnabled = viewState.isCvcEnabled,
            expiryDateKeyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            cvcKeyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
        )
    }
}

/**
 * Fills all available space and centres a LoadingIndicator sized to the extraLarge spacing and
 * tinted with the primary colour; it takes no inputs.
 */
@Composable
public fun FormDivider() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator(
            modifier = Modifier.size(LocalSpacing.current.extraLarge),
            color = LocalAppColors.current.primary
        )
    }
}

// The form reads the card screen's state (PaymentCardState, which AddCardFormLambda hands it) under
// these names.
private val AddCardViewState.isCardNumberEnabled get() = isCardNumberEditable
private val AddCardViewState.cardHolderError get() = nameError
private val AddCardViewState.isCardHolderEnabled get() = isCardHolderEditable
/**
 * The result is passed as ExpiryAndCvcFields' TextFieldValue parameter, so expiryDateInTextField
 * must be a TextFieldValue, while the CVC and error mappings must give String and String? to match
 * the field parameters.
 */
private val AddCardViewState.expiryDate get() = expiryDateInTextField
private val AddCardViewState.cvc get() = ccv
private val AddCardViewState.cvcError get() = ccvError
private val AddCardViewState.isExpiryDateEnabled get() = isExpiryDateEditable
private val AddCardViewState.isCvcEnabled get() = isCCVEditable
