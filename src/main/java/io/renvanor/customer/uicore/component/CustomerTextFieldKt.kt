/*
 * Two composable text fields wrap a Material outlined field in a column that draws its own
 * animated border, show a caption line beneath it, and register the field with the platform
 * autofill tree. CustomerTextField works on a TextFieldValue, which carries the cursor, and
 * CustomerTextFieldSimple works on a plain String. Both use FieldLabel for the label and helper
 * text, and textFieldColors, which hides the inner outline so only the outer border shows. One
 * focus flag, set in onFocusChanged, drives the border color and the label style. Focus also
 * starts autofill, but only after onGloballyPositioned has stored the field's bounds.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.renvanor.common.extensions.withTestTag
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.ErrorTextColor
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Stroke width of the outer border that the wrapping column draws in both fields; the inner
 * outlined field draws no visible outline of its own.
 */
private val borderWidth = 1.5.dp

/**
 * Gives a TextFieldValue-based field, with the outer border, label, helper text and autofill
 * hookup. Autofilled text is turned into a TextFieldValue with the cursor at its end before it
 * reaches onValueChange.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun CustomerTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    bringIntoViewRequester: BringIntoViewRequester? = null,
    label: String? = null,
    isError: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    helperText: String? = null,
    singleLine: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    autofillTypes: List<AutofillType> = emptyList(),
    defaultColor: Color = AppTheme.colors.background,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    testTag: String = ""
) {
    Column(
        modifier = modifier.let {
            // The requester is attached only when given, so a null argument leaves the caller's
            // modifier unchanged. It is set on the outer column, so a bring-into-view request
            // covers the field together with its helper text.
            if (bringIntoViewRequester != null) it.bringIntoViewRequester(bringIntoViewRequester) else it
        }
    ) {
        // Keeps track of when component is in focus
        val isInFocusState = remember { mutableStateOf(false) }
        // Written only by onFocusChanged below. A change recomposes the border color and the label
        // choice.
        var isInFocus by isInFocusState
        // The border is shown only while the field is focused. For example, with isError true, a
        // focused field animates to the error color and an unfocused one fades to transparent.
        val borderColor by animateColorAsState(
            if (isInFocus) {
                if (isError) AppTheme.colors.error else AppTheme.colors.primary
            } else {
                Color.Transparent
            }
        )

        // Used for the autofill
        val onFill: (String) -> Unit = remember(onValueChange) {
            { onValueChange(TextFieldValue(it, TextRange(it.length, it.length))) }
        }
        // The remembered onFill above keeps this node stable across recompositions while
        // onValueChange and autofillTypes stay the same. A filled value "abc" reaches the caller
        // as text "abc" with selection TextRange(3, 3).
        val autofillNode = remember(onFill, autofillTypes) { AutofillNode(onFill = onFill, autofillTypes = autofillTypes) }
        // The node is in the autofill tree while composed, so the autofill service can match
        // it by id and send filled values to onFill.
        val autofillTree = LocalAutofillTree.current
        // The effect is keyed on the node. When a new node is built, the old one's dispose step
        // removes it by id before the new one is added, so the tree holds one node per composed
        // field.
        DisposableEffect(autofillNode) {
            autofillTree += autofillNode
            onDispose { autofillTree.children.remove(autofillNode.id) }
        }
        // This can be null where no autofill is available. Focus changes then only update
        // isInFocus.
        val autofill = LocalAutofill.current
        // This inner column wraps only the text field, so the animated border does not enclose the
        // spacer or the helper text.
        Column(
            modifier = Modifier.border(
                border = BorderStroke(
                    width = borderWidth,
                    color = borderColor
                ),
                shape = MaterialTheme.shapes.small
            )
        ) {
            // The label slot receives the caller's value and onValueChange unchanged, and its own
            // outline colors come from textFieldColors.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = MaterialTheme.typography.h3,
                label = label?.takeIf { value.text.isBlank() && !isInFocus }?.let {
                    {
                        // Chosen when a label is set, the text is blank and the field is
                        // unfocused, so the label reads in the larger body2 style inside the empty
                        // field.
                        FieldLabel(
                            label = it,
                            isError,
                            textStyle = MaterialTheme.typography.body2
                        )
                    }
                } ?: label?.let {
                    {
                        // Used when a label is set but the text is non-blank or the field has
                        // focus, so FieldLabel's default caption style applies. With a null label
                        // both branches give null and no label slot is shown.
                        FieldLabel(
                            label = it,
                            isError,
                        )
                    }
                },
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = isError,
                visualTransformation = visualTransformation ?: VisualTransformation.None,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                shape = MaterialTheme.shapes.small,
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
                    .onFocusChanged { focusState ->
                        isInFocus = focusState.isFocused
                        // With no autofill service, this block is skipped and focus only toggles
                        // the border and label.
                        if (autofill != null) {
                            if (focusState.isFocused) {
                                // Only request autofill once the field has been positioned
                                if (autofillNode.boundingBox?.toAndroidRect() != null) {
                                    // The request needs the node's bounding box, which is set only
                                    // after onGloballyPositioned has run. A field focused before
                                    // its first layout does not request autofill.
                                    autofill.requestAutofillForNode(autofillNode)
                                }
                            } else {
                                // Losing focus cancels any pending autofill for this node, so
                                // suggestions do not stay attached to a field that is no longer
                                // being edited.
                                autofill.cancelAutofillForNode(autofillNode)
                            }
                        }
                    }
                    .withTestTag(testTag),
                interactionSource = interactionSource,
                colors = textFieldColors(defaultColor = defaultColor)
            )
        }
        // Fixed gap between the bordered field and the helper text, taken from the theme's
        // dimension set.
        Spacer(Modifier.height(LocalJungleDimensions.current.line100))
        // The helper text is always composed, with empty text when helperText is null. Its color
        // turns to the error color whenever isError is true.
        FieldLabel(
            label = helperText ?: "",
            isError = isError,
        )
    }
}

/**
 * Gives the String-based variant of CustomerTextField. Autofill passes filled text straight to
 * onValueChange, and showErrorBorder lets the caller keep the primary border color on a focused
 * field that is in error.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun CustomerTextFieldSimple(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    bringIntoViewRequester: BringIntoViewRequester? = null,
    label: String? = null,
    isError: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    helperText: String? = null,
    singleLine: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    autofillTypes: List<AutofillType> = emptyList(),
    defaultColor: Color = AppTheme.colors.background,
    visualTransformation: VisualTransformation? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    showErrorBorder: Boolean = true,
    testTag: String = ""
) {
    Column(
        modifier = modifier.let {
            if (bringIntoViewRequester != null) it.bringIntoViewRequester(bringIntoViewRequester) else it
        }
    ) {
        // Keeps track of when component is in focus
        val isInFocusState = remember { mutableStateOf(false) }
        var isInFocus by isInFocusState
        val borderColor by animateColorAsState(
            if (isInFocus) {
                // For example, with isError true and showErrorBorder false, a focused field shows
                // the primary color. Unfocused, it stays transparent in every case.
                if (isError && showErrorBorder) AppTheme.colors.error else AppTheme.colors.primary
            } else {
                Color.Transparent
            }
        )

        // Used for the autofill
        val autofillNode = remember(onValueChange, autofillTypes) { AutofillNode(onFill = onValueChange, autofillTypes = autofillTypes) }
        // The node is keyed on onValueChange and autofillTypes. A caller passing a new lambda on
        // each recomposition therefore causes the node to be removed and re-added in the tree.
        val autofillTree = LocalAutofillTree.current
        // The dispose step removes the node by id before a replacement is added or when the field
        // leaves composition.
        DisposableEffect(autofillNode) {
            autofillTree += autofillNode
            onDispose { autofillTree.children.remove(autofillNode.id) }
        }
        // When this is null, the focus handler below only records focus and never requests or
        // cancels autofill.
        val autofill = LocalAutofill.current
        // The border wraps only the field, as in CustomerTextField, leaving the helper text
        // outside it.
        Column(
            modifier = Modifier.border(
                border = BorderStroke(
                    width = borderWidth,
                    color = borderColor,
                ),
                shape = MaterialTheme.shapes.small
            )
        ) {
            // The label logic, colors and modifiers here match CustomerTextField. The only
            // difference is that value and onValueChange are plain Strings.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = MaterialTheme.typography.h3,
                label = label?.takeIf { value.isBlank() && !isInFocus }?.let {
                    {
                        // Used for an empty, unfocused field with a label: the label is shown in
                        // body2 style.
                        FieldLabel(
                            label = it,
                            isError,
                            textStyle = MaterialTheme.typography.body2
                        )
                    }
                } ?: label?.let {
                    {
                        // Used once the field has text or focus: the label falls back to the
                        // caption style.
                        FieldLabel(
                            label = it,
                            isError,
                        )
                    }
                },
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = isError,
                visualTransformation = visualTransformation ?: VisualTransformation.None,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                shape = MaterialTheme.shapes.small,
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
                    .onFocusChanged { focusState ->
                        isInFocus = focusState.isFocused
                        // With no autofill service, nothing is requested or cancelled.
                        if (autofill != null) {
                            if (focusState.isFocused) {
                                // Only request autofill once the field has been positioned
                                if (autofillNode.boundingBox?.toAndroidRect() != null) {
                                    // The field is skipped until layout has stored its window
                                    // bounds, the same rule as in CustomerTextField.
                                    autofill.requestAutofillForNode(autofillNode)
                                }
                            } else {
                                // Autofill for this node is cancelled whenever focus leaves the
                                // field.
                                autofill.cancelAutofillForNode(autofillNode)
                            }
                        }
                    }
                    .withTestTag(testTag),
                interactionSource = interactionSource,
                colors = textFieldColors(defaultColor = defaultColor)
            )
        }
        // The theme-sized gap goes before the helper caption.
        Spacer(Modifier.height(LocalJungleDimensions.current.line100))
        // This line is always present, showing empty text when helperText is null and the error
        // color when isError is true.
        FieldLabel(
            label = helperText ?: "",
            isError = isError,
        )
    }
}

/**
 * Shared by both fields for the inner label and the helper line below the border. The caller picks
 * the style, and the color follows only isError.
 */
@Composable
fun FieldLabel(
    label: String,
    isError: Boolean,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.caption
) {
    // Long text is cut at three lines with an ellipsis, so a long helper or error message cannot
    // grow the field's layout without bound.
    Text(
        text = label,
        color = if (isError) ErrorTextColor else AppTheme.colors.onSurface,
        style = textStyle,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
    )
}

/**
 * Colors for the outlined text field. The field's own outline is transparent because
 * the border is drawn around it by the enclosing column.
 */
@Composable
internal fun textFieldColors(
    defaultColor: Color,
): TextFieldColors =
    TextFieldDefaults.outlinedTextFieldColors(
        textColor = MaterialTheme.colors.onSurface,
        backgroundColor = defaultColor,
        errorCursorColor = MaterialTheme.colors.primary,
        focusedBorderColor = Color.Transparent,
        unfocusedBorderColor = Color.Transparent,
        disabledBorderColor = Color.Transparent,
        errorBorderColor = Color.Transparent,
        focusedLabelColor = MaterialTheme.colors.primary,
        unfocusedLabelColor = MaterialTheme.colors.primary,
    )
