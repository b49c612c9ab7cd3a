/*
 * Builds two checkout widgets: a card of delivery-instruction toggle rows and a multi-line notes
 * field. DeliveryInstructions turns each DeliveryInstructionState into an InstructionRow and sends
 * the tapped instruction's type back to its caller. The caller owns the checked state, so rows
 * never flip their own switches. NotesField also gets its text from the caller and reports edits
 * through onValueChange. It keeps focus in local state to choose its placeholder, passes each
 * focus change upward and drops focus when the keyboard's Done action is pressed.
 */
package io.renvanor.customer.feature.purchasing.checkout

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.IntSize
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.DeliveryInstructionState
import io.renvanor.customer.feature.checkout.presentation.DeliveryInstructionType
import io.renvanor.customer.uicore.component.CustomerTextField
import io.renvanor.customer.uicore.component.ToggleSwitch
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.DisabledColor
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Rows are drawn in list order inside one surface-coloured, rounded column, and an empty list
 * leaves only that empty background. Each row gets its own lambda, so the callback always receives
 * the type of the row that was tapped.
 */
@Composable
fun DeliveryInstructions(
    modifier: Modifier = Modifier,
    deliveryInstructions: List<DeliveryInstructionState>,
    onCheckedChange: (DeliveryInstructionType) -> Unit
) {
    Column(
        modifier = modifier
            .background(
                color = AppTheme.colors.surface,
                shape = MaterialTheme.shapes.medium
            )
    ) {
        deliveryInstructions.forEach { instruction ->
            InstructionRow(
                modifier = Modifier.fillMaxWidth(1f),
                iconRes = instruction.emojiResources,
                text = stringResource(instruction.instructionText),
                checked = instruction.checked,
                enabled = instruction.enabled,
                onCheckedChange = { onCheckedChange(instruction.type) }
            )
        }
    }
}

/**
 * The whole row and the ToggleSwitch call the same onCheckedChange, and neither passes a new
 * value. The caller must therefore work out the next checked state, for example by negating the
 * current one.
 */
@Composable
fun InstructionRow(
    @DrawableRes iconRes: Int,
    text: String,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val rowModifier = modifier.fillMaxWidth()
    Row(
        // Only enabled rows react to clicks.
        modifier = rowModifier.then(if (enabled) Modifier.clickable { onCheckedChange() } else Modifier),
        horizontalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid3),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With contentDescription null, the icon is decorative and accessibility relies on the
        // Text beside it. The icon and the text both change to DisabledColor when enabled is
        // false, so the two always match.
        Icon(
            modifier = Modifier
                .padding(start = LocalJungleDimensions.current.grid3)
                .size(LocalJungleDimensions.current.iconSize),
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = if (enabled) AppTheme.colors.textPrimary else DisabledColor
        )
        // weight(1f) lets the label take all the width left after the icon and the switch, which
        // keeps the switch at the end edge however long the text is.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = if (enabled) AppTheme.colors.textPrimary else DisabledColor,
            style = MaterialTheme.typography.h3,
        )
        ToggleSwitch(
            checked = checked,
            enabled = enabled,
            onCheckedChange = { onCheckedChange() }
        )
    }
}

/**
 * The field has no internal text state, so a caller that ignores onValueChange leaves the shown
 * text unchanged.
 */
@Composable
fun NotesField(
    modifier: Modifier = Modifier,
    text: String,
    showCharacterCounter: Boolean,
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    var textFieldSize by remember { mutableStateOf(IntSize.Zero) }
    // isFocused exists only in this composition. It is not read from the caller and starts false
    // each time the field enters the composition.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The body string shows only when the field is unfocused and the text is empty or whitespace,
    // for example "  ". Once the field is focused, or the text is "Ring bell", the header string
    // is used instead.
    val notesHeader = if (!isFocused && text.isBlank()) {
        stringResource(R.string.checkout_notes_body)
    } else {
        stringResource(R.string.checkout_notes_header)
    }
    // The max-count string is built only when the counter is shown. Otherwise
    // maxNumberOfCharacters receives null.
    val characterCount = if (showCharacterCounter) {
        stringResource(R.string.checkout_notes_max_cc_count)
    } else {
        null
    }

    CustomerTextField(
        text = text,
        backgroundColor = AppTheme.colors.surface,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done
        ),
        singleLine = false,
        placeholderText = notesHeader,
        showCharacterCounter = showCharacterCounter,
        maxNumberOfCharacters = characterCount,
        isError = false,
        modifier = modifier
            .onGloballyPositioned {
                textFieldSize = it.size
            }
            .wrapContentHeight()
            .onFocusChanged {
                // The caller is told about the focus change before the local flag updates, and
                // both happen in the same callback.
                onFocusChanged(it.hasFocus)
                isFocused = it.hasFocus
            },
        onValueChange = onValueChange,
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )
}
