/*
 * Builds a Compose search field. SearchField keeps two color states that a focus listener rewrites
 * and reads them into the color set passed to s8.b. It also wires the IME Search action and
 * hardware key presses to the caller's callbacks and the software keyboard. The caller owns the
 * query text: the field reports edits through onQueryChanged and submits searchQuery on Search.
 * SearchPlaceholder, SearchIcon and ClearSearchButton supply the lambdas passed in, and the clear
 * button appears only while the query is non-empty.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.h8
import androidx.compose.material.s8
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * searchQuery is read fresh on each recomposition; it drives the clear button, the focus-driven
 * label color and what Search submits.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    searchQuery: String,
    placeholder: String,
    onClearSearchField: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onQueryChanged: (String) -> Unit = NoOpStringCallback,
    enabled: Boolean = true,
) {
    val placeholderColor: Color = LocalColors.current.placeholder
    val primaryVariant: Color = LocalColors.current.primaryVariant
    // Both colors start as placeholderColor and keep it until the first focus event writes them.
    val labelColor = remember { mutableStateOf(placeholderColor) }
    val containerColor = remember { mutableStateOf(placeholderColor) }
    // searchQuery is a key, so the rebuilt lambda sees the current query. For example, if focus is
    // lost while the query is "", the label becomes primaryVariant; if focus is lost with "shoes",
    // it stays placeholderColor.
    val onFocusChanged = remember(labelColor, searchQuery, placeholderColor, primaryVariant, containerColor) {
        { focusState: FocusState ->
            labelColor.value = if (!focusState.isFocused && searchQuery.isEmpty()) primaryVariant else placeholderColor
            // The container is placeholderColor while focused and primaryVariant otherwise,
            // whatever the query is.
            containerColor.value = if (focusState.isFocused) placeholderColor else primaryVariant
        }
    }
    // This can be null; every hide call uses ?. and is then skipped.
    val keyboardController = LocalSoftwareKeyboardController.current
    // ImeAction.Search makes the keyboard's action key fire the onSearch handler below.
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Search,
    )
    // The current searchQuery prop is submitted first, and then the keyboard is hidden; keys make
    // sure a new query or callback is captured.
    val onKeyboardSearch: KeyboardActionScope.() -> Unit = remember(onSearchClicked, searchQuery, keyboardController) {
        {
            onSearchClicked(searchQuery)
            keyboardController?.hide()
        }
    }
    val keyboardActions = KeyboardActions(onSearch = onKeyboardSearch)
    // The caller's modifier gets the focus listener, then passes through u1.i, and then the key
    // handler is chained on.
    val modifier = u1.i(
        modifier.onFocusChanged(remember(onFocusChanged) { { focusState: FocusState -> onFocusChanged(focusState) } })
    ).onKeyEvent(
        remember(keyboardController) {
            { keyEvent: KeyEvent ->
                // Any key press except Back closes the software keyboard.
                if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key != Key.Back) {
                    keyboardController?.hide()
                    // Returning true marks the key-down as consumed.
                    true
                } else {
                    // Key-up events and Back are not consumed, so they continue to other handlers.
                    false
                }
            }
        }
    )
    val shape = RoundedCornerShape(LocalJungleDimensions.current.grid1_5)
    val textStyle = MaterialTheme.typography.h3
    // Reading both state values here subscribes this composable, so each focus change recomposes
    // it with new colors.
    val colors = h8.c(
        containerColor.value,
        LocalColors.current.background,
        placeholderColor,
        Color.Unspecified,
        Color.Transparent,
        Color.Transparent,
        Color.Transparent,
        Color.Unspecified,
        labelColor.value,
        placeholderColor,
        Color.Unspecified,
        placeholderColor,
    )
    // The change lambda is remembered per onQueryChanged, so it stays the same instance while the
    // callback is unchanged; edits go straight to the caller.
    s8.b(
        searchQuery,
        remember(onQueryChanged) {
            { query: String ->
                onQueryChanged(query)
            }
        },
        modifier,
        enabled,
        false,
        textStyle,
        null,
        { SearchPlaceholder(placeholder) },
        { SearchIcon() },
        { ClearSearchButton(searchQuery, onClearSearchField) },
        false,
        VisualTransformation.None,
        keyboardOptions,
        keyboardActions,
        true,
        Int.MAX_VALUE,
        remember { MutableInteractionSource() },
        shape,
        colors,
    )
}

@Composable
fun SearchPlaceholder(placeholder: String) {
    // Placeholder text is cut to one line with an ellipsis and drawn in primaryVariant.
    Text(
        placeholder,
        color = LocalColors.current.primaryVariant,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.body2,
    )
}

@Composable
fun SearchIcon() {
    // Search icon with a localized content description, using the surrounding default tint.
    Icon(
        painterResource(R.drawable.ic_standard_search),
        stringResource(R.string.common_search_icon_description),
    )
}

@Composable
fun ClearSearchButton(searchQuery: String, onClick: () -> Unit) {
    // With an empty query nothing is emitted, so there is no clear control to tap.
    if (searchQuery.isNotEmpty()) {
        IconButton(onClick = onClick) {
            // contentDescription is null, so accessibility services get no label for this icon.
            Icon(painterResource(R.drawable.ic_standard_close_filled), contentDescription = null)
        }
    }
}
