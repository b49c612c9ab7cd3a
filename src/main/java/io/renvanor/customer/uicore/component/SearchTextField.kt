/*
 * Wraps Material's TextField as a one-line search box whose state lives with the caller. Every
 * edit goes out through onValueChange, and the field shows whatever value is passed back in.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/**
 * Single-line search input: the clear icon shows while there is text and calls onClearClick, the
 * keyboard's search action submits the current text.
 */
@Composable
fun SearchTextField(
    modifier: Modifier,
    value: String,
    placeholder: String,
    onClearClick: () -> Unit,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
) {
    // The clear icon depends on value at each composition, so it disappears once the caller
    // empties the text. onSearch receives value as of the last composition, which is the text the
    // field currently shows.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        placeholder = { Text(placeholder) },
        trailingIcon = if (value.isEmpty()) null else ({ IconButton(onClick = onClearClick, content = ClearSearchIconLambda) }),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(value) }),
    )
}
