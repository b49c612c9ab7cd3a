/*
 * Renders the signup email step and sends every user input back to the view model as an
 * EmailAction. EmailFormScreen sends Initialize with the first name, collects the view model state
 * and passes its emailFormState to EmailFormContent, which lays out the title, the email field and
 * the done button. Each text edit goes out as VerifyEmail, and the field's error flag, helper text
 * and the button's enabled state are read from the EmailForm in the state that comes back, so
 * these composables do no validation themselves. Both the button and the keyboard Send key end in
 * EmailSubmitted.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupAction.EmailAction
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.CustomerTextField
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import com.dravirel.getgoodys.R

/**
 * SpaceBetween pushes the title and field to the top and the button to the bottom. The button is
 * enabled only when emailForm is non-null and isValid is true, so a null form disables it. It
 * clears focus before sending EmailSubmitted.
 */
@Composable
internal fun EmailFormContent(
    state: EmailFormState,
    onProcessAction: (EmailAction) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val dimensions = LocalJungleDimensions.current

    Column(
        Modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensions.grid3,
                vertical = dimensions.grid1
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            EmailFormTitle(name = state.userFirstName)

            Spacer(Modifier.height(dimensions.grid3))

            EmailTextField(
                emailForm = state.emailForm,
                onAction = onProcessAction
            )
        }

        Button(
            onClick = {
                focusManager.clearFocus()
                onProcessAction(EmailAction.EmailSubmitted)
            },
            text = stringResource(R.string.common_button_done),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.emailForm?.isValid ?: false
        )
    }
}

@Composable
fun EmailFormScreen(
    userFirstName: String?,
    viewModel: SignupViewModel,
) {
    // Keyed on userFirstName, so Initialize is sent on first composition and again only when the
    // name changes, not on every recomposition.
    LaunchedEffect(userFirstName) {
        viewModel.processAction(EmailAction.Initialize(userFirstName = userFirstName))
    }

    // The cast requires the view model to be in SignupState.Content whenever this screen composes,
    // and any other state throws a ClassCastException.
    val state = viewModel.stateFlow.collectAsState().value as SignupState.Content

    EmailFormContent(
        state = state.emailFormState,
        onProcessAction = viewModel::processAction,
    )
}

/**
 * A null emailForm shows an empty value with no error. isError is set only for a non-null, invalid
 * form, and the clear icon appears only while the field has focus and its text is not blank.
 */
@Composable
internal fun EmailTextField(
    emailForm: EmailForm?,
    onAction: (EmailAction) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Set by onFocusChanged below and kept only in this composition; it controls only whether the
    // trailing icon shows.
    var isFocused by remember { mutableStateOf(false) }

    CustomerTextField(
        value = emailForm?.emailAddress ?: TextFieldValue(""),
        onValueChange = { onAction(EmailAction.VerifyEmail(it)) },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused },
        label = stringResource(R.string.common_textfield_email),
        isError = emailForm != null && !emailForm.isValid,
        helperText = emailForm?.emailAddressErrorMessage?.let { stringResource(id = it) },
        autofillTypes = listOf(AutofillType.EmailAddress),
        trailingIcon = if (isFocused && emailForm?.emailAddress?.text?.isNotBlank() == true) {
            {
                // Tapping the icon sends EmailFocused rather than an edit, so any change to the
                // text has to come back through the state.
                IconButton(onClick = { onAction(EmailAction.EmailFocused) }) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            }
        } else null,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Send
        ),
        keyboardActions = KeyboardActions(
            onSend = {
                focusManager.clearFocus()
                if (emailForm?.isValid == true) {
                    // Send always drops focus but submits only when the current form is valid, so
                    // with an invalid or null form the key just leaves the field.
                    onAction(EmailAction.EmailSubmitted)
                }
            }
        )
    )
}

/**
 * A null name picks the title without a name, and any other value, blank included, is formatted
 * into the with-name title. The description follows after grid2 spacing.
 */
@Composable
internal fun EmailFormTitle(name: String?) {
    Text(
        text = if (name != null) {
            stringResource(id = R.string.signup_email_title_with_name, name)
        } else {
            stringResource(id = R.string.signup_email_title_without_name)
        },
        style = MaterialTheme.typography.h1
    )

    Spacer(Modifier.height(LocalJungleDimensions.current.grid2))

    Text(
        text = stringResource(id = R.string.signup_email_description),
        style = MaterialTheme.typography.body2.copy(
            color = LocalColors.current.primaryVariant
        )
    )
}
