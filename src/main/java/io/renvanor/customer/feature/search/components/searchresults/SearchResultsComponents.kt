/*
 * Defines the search screen's product suggestion UI: a modal bottom sheet, a text input with a
 * length warning, and an empty-state layout with a submit button. None of these composables keeps
 * its own text state. The caller passes the current query in and receives each edit through
 * onInputChange, and each submit through onSubmit. SearchInputField is shared by both the sheet
 * and the empty-state layout, so both show the same input behaviour.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.CustomerBottomDialog
import io.renvanor.customer.uicore.component.CustomerTextFieldSimple
import io.renvanor.customer.uicore.theme.CustomerTheme
import io.renvanor.customer.uicore.theme.SheetTopRadius
import io.renvanor.libraries.thejungle.foundation.LocalDimens

/**
 * Puts the caller's screen content behind a Material modal bottom sheet. The caller's sheetState
 * alone decides whether the sheet is shown, and the sheet body passes text and submit events
 * straight through.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuggestionSheet(
    modifier: Modifier = Modifier,
    suggestionText: String,
    sheetState: ModalBottomSheetState,
    onSubmit: () -> Unit,
    onInputChange: (String) -> Unit,
    content: @Composable () -> Unit
) {
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetContent = {
            CustomerBottomDialog(
                title = stringResource(id = R.string.search_suggest_products_title),
                content = {
                    SearchInputField(
                        query = suggestionText,
                        onSubmit = onSubmit,
                        onInputChange = onInputChange
                    )
                }
            )
        },
        sheetState = sheetState,
        sheetShape = SheetTopRadius,
        content = content
    )
}

@Composable
fun SearchInputField(
    query: String,
    onSubmit: () -> Unit,
    onInputChange: (String) -> Unit
) {
    // The field displays exactly the query passed in. Typing only shows up if the caller feeds
    // onInputChange's value back as the next query.
    Column {
        // The keyboard action key is set to Send, and pressing it calls onSubmit, the same
        // callback the empty-state button uses.
        CustomerTextFieldSimple(
            text = query,
            modifier = Modifier.fillMaxWidth(),
            placeholderText = stringResource(id = R.string.search_suggest_products_placeholder),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { onSubmit() }),
            onValueChange = { input -> onInputChange(input) }
        )
        // Error shown once the input reaches 100 characters
        if (query.length >= 100) {
            // The spacer and message are composed only inside this branch. A 99-character query
            // shows the field alone, while a query of 100 characters or more adds the message
            // below it.
            val sizes = LocalDimens.current
            Spacer(modifier = Modifier.height(sizes.errorTopSpacing))
            Text(
                color = CustomerTheme.colors.error(),
                style = MaterialTheme.typography.caption,
                text = stringResource(id = R.string.search_suggest_character_error),
            )
        }
    }
}

@Composable
fun EmptyStateContent(
    query: String,
    onSubmit: () -> Unit,
    onInputChange: (String) -> Unit
) {
    // Vertical scrolling lets the column grow taller than the space it is given.
    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        val sizes = LocalDimens.current
        Spacer(modifier = Modifier.height(sizes.descriptionTopSpacing))
        Text(
            text = stringResource(id = R.string.search_suggest_products_description),
            color = CustomerTheme.colors.onBackgroundVariant(),
            style = MaterialTheme.typography.body2
        )
        Spacer(modifier = Modifier.height(sizes.fieldSpacing))
        SearchInputField(
            query = query,
            onSubmit = onSubmit,
            onInputChange = onInputChange
        )
        Spacer(modifier = Modifier.height(sizes.fieldSpacing))
        // The button is enabled only when the query contains a non-whitespace character. For
        // example, "" and "   " leave it disabled, while " a" enables it. navigationBarsPadding
        // keeps the button clear of the system navigation bar.
        Button(
            onClick = { onSubmit() },
            text = stringResource(id = R.string.search_suggest_products_submit_button),
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth(),
            enabled = query.isNotBlank()
        )
    }
}
