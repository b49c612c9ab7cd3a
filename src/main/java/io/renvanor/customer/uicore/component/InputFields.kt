/*
 * Adapts the kit's CustomerTextField to the parameter names the add-card form uses.
 * TextFieldValueInputField only renames arguments. TextInputField wraps a plain String into a
 * TextFieldValue and unwraps the text on each change, so callers that hold String state can use
 * the same field. No parameter except modifier has a default, so callers must set every one of the
 * others explicitly.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The kit's text field ([CustomerTextField]) under the names the add-card form calls it by: [title]
 * is the field's label, [label] what shows while it is empty, [icon] the leading icon,
 * [errorMessage] the helper text and [backgroundColor] the field's colour.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun TextFieldValueInputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    title: String,
    isError: Boolean,
    enabled: Boolean,
    errorMessage: String?,
    label: @Composable (() -> Unit)?,
    icon: @Composable (() -> Unit)?,
    backgroundColor: Color,
    visualTransformation: VisualTransformation?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    testTag: String
) {
    // The names shift on the way through: title becomes label, label becomes placeholder,
    // errorMessage becomes helperText and backgroundColor becomes defaultColor. Mixing these up
    // here changes what the field shows, and where.
    CustomerTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = title,
        isError = isError,
        enabled = enabled,
        helperText = errorMessage,
        placeholder = label,
        leadingIcon = icon,
        defaultColor = backgroundColor,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = testTag
    )
}

/** [TextFieldValueInputField] over plain text: the cursor stays at the end of [value]. */
@Composable
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    title: String,
    isError: Boolean,
    enabled: Boolean,
    errorMessage: String?,
    label: @Composable (() -> Unit)?,
    backgroundColor: Color,
    visualTransformation: VisualTransformation?,
    icon: @Composable (() -> Unit)?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    testTag: String
) {
    // The value is rebuilt with the selection collapsed at value.length, so "1234" gives
    // TextRange(4) and the cursor shown is the end of the passed text. Only it.text is forwarded,
    // so any selection or cursor moves the field reports are dropped rather than kept by the
    // caller.
    TextFieldValueInputField(
        value = TextFieldValue(value, TextRange(value.length)),
        onValueChange = { onValueChange(it.text) },
        modifier = modifier,
        title = title,
        isError = isError,
        enabled = enabled,
        errorMessage = errorMessage,
        label = label,
        icon = icon,
        backgroundColor = backgroundColor,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = testTag
    )
}
