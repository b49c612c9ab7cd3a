/*
 * Renders the full-name step of signup: a header, first and last name fields, and a continue
 * button at the bottom of the screen. SignupFullNameScreen reads the view model's current state
 * and passes its full-name form down. Every edit, clear and submit goes back to the view model as
 * a SignupAction.NameAction through onAction, so the fields only show what the form state holds.
 * Validation is done elsewhere: the form supplies isValid and error message resource ids, which
 * control the button and the keyboard's send action.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.CloseButton
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.CustomerTextField
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun SignupFullNameScreen(viewModel: SignupViewModel) {
    // The cast throws ClassCastException if the state is not SignupState.Content. collectAsState
    // makes this composable recompose on each new state.
    val state = viewModel.stateFlow.collectAsState().value as SignupState.Content

    SignupForm(
        form = state.fullNameFormState,
        onAction = { viewModel.onAction(it) },
    )
}

@Composable
fun SignupForm(
    form: FullNameFormState,
    onAction: (SignupAction.NameAction) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // SpaceBetween keeps the header and fields at the top and pushes the button to the bottom. The
    // navigation bar insets keep the button clear of the system bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = LocalJungleDimensions.current.grid5,
                vertical = LocalJungleDimensions.current.grid3
            )
            .windowInsetsPadding(WindowInsets.navigationBars),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The inner Column groups the header and fields so SpaceBetween treats them as one block.
        Column {
            FullNameHeader()

            Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid5))

            NameFields(
                form = form.fullNameForm,
                onAction = onAction,
            )
        }

        // Focus is cleared before submitting so the keyboard closes. The button is enabled only
        // while the form reports isValid.
        Button(
            onClick = {
                focusManager.clearFocus(force = false)
                onAction(SignupAction.NameAction.NameSubmitted)
            },
            text = stringResource(id = R.string.common_button_continue),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = LocalJungleDimensions.current.grid2),
            enabled = form.fullNameForm.isValid,
        )
    }
}

@Composable
fun FullNameHeader() {
    // No layout of its own wraps these items, so the title, spacer and description stack inside
    // the caller's Column.
    Text(
        text = stringResource(id = R.string.signup_full_name_title),
        style = MaterialTheme.typography.h1,
    )

    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))

    Text(
        text = stringResource(id = R.string.signup_full_name_description),
        style = MaterialTheme.typography.body2.copy(
            color = AppTheme.colors.primaryVariant
        ),
    )
}

@Composable
fun NameFields(
    form: FullNameForm,
    onAction: (SignupAction.NameAction) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // The focus requesters are attached to the fields through focusRequester below, so the clear
    // buttons can move focus back to their field.
    val firstNameFocusRequester = FocusRequester()
    // The focus flags are remembered across recompositions and set by onFocusChanged. They decide
    // whether each clear button is shown.
    var isFirstNameFocused by remember { mutableStateOf(false) }
    val lastNameFocusRequester = FocusRequester()
    var isLastNameFocused by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2),
    ) {
        // A null firstName is shown as an empty value. Each keystroke sends VerifyFirstName, and
        // the field only changes once the view model emits a new form.
        CustomerTextField(
            modifier = Modifier
                .fillMaxWidth(1f)
                .focusRequester(firstNameFocusRequester)
                .onFocusChanged { isFirstNameFocused = it.isFocused },
            value = form.firstName ?: TextFieldValue(""),
            onValueChange = {
                onAction(SignupAction.NameAction.VerifyFirstName(it))
            },
            label = stringResource(id = R.string.common_textfield_first_name),
            helperText = form.firstNameErrorMessage?.let { stringResource(id = it) },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Text,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
            ),
            leadingIcon = null,
            // The clear button is only shown while the field is focused and not empty.
            trailingIcon = if (isFirstNameFocused && !form.firstName?.text.isNullOrEmpty()) {
                {
                    // Clearing sends an empty TextFieldValue through the same verify action as
                    // typing, so validation runs on the empty text. It then asks for focus so the
                    // field stays active and the keyboard stays open.
                    CloseButton(
                        onClick = {
                            onAction(SignupAction.NameAction.VerifyFirstName(TextFieldValue("")))
                            firstNameFocusRequester.requestFocus()
                        },
                        contentDescription = stringResource(id = R.string.common_a11y_clear_first_name),
                    )
                }
            } else {
                // With null the field has no trailing icon, for example when the field is
                // unfocused or when focused but holding "".
                null
            },
            autofillTypes = listOf(AutofillType.PersonFirstName)
        )

        // The last field ends the form, so its IME action is Send instead of Next.
        CustomerTextField(
            modifier = Modifier
                .fillMaxWidth(1f)
                .focusRequester(lastNameFocusRequester)
                .onFocusChanged { isLastNameFocused = it.isFocused },
            value = form.lastName ?: TextFieldValue(""),
            onValueChange = {
                onAction(SignupAction.NameAction.VerifyLastName(it))
            },
            label = stringResource(id = R.string.common_textfield_last_name),
            helperText = form.lastNameErrorMessage?.let { stringResource(id = it) },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Send,
                keyboardType = KeyboardType.Text,
            ),
            keyboardActions = KeyboardActions(
                onSend = {
                    focusManager.clearFocus(force = false)

                    if (form.isValid) {
                        // onSend always clears focus, but submits only when the form is valid,
                        // matching the continue button's enabled state. The form checked here is
                        // the one captured when this lambda was composed.
                        onAction(SignupAction.NameAction.NameSubmitted)
                    }
                },
            ),
            leadingIcon = null,
            trailingIcon = if (isLastNameFocused && !form.lastName?.text.isNullOrEmpty()) {
                {
                    // Works like the first-name clear button: it sends an empty VerifyLastName,
                    // then refocuses the last-name field.
                    CloseButton(
                        onClick = {
                            onAction(SignupAction.NameAction.VerifyLastName(TextFieldValue("")))
                            lastNameFocusRequester.requestFocus()
                        },
                        contentDescription = stringResource(id = R.string.common_a11y_clear_last_name),
                    )
                }
            } else {
                // The clear icon is hidden while the last-name field is unfocused or empty.
                null
            },
            autofillTypes = listOf(AutofillType.PersonLastName)
        )
    }
}
