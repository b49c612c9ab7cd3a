/*
 * Renders one edit-profile input and picks its label, keyboard type, IME action, autofill hint and
 * clear-button accessibility text from its EditProfileField. The caller owns the text. Edits are
 * passed out through onValueChanged, and the clear button only calls onClear, so nothing here
 * changes the value itself. A local flag decides, together with the current value, whether the
 * clear button shows; it is updated on focus changes and on each edit. Each choice is an
 * exhaustive when over the enum, so adding an enum entry will not compile until all four mappings
 * handle it.
 */
package io.renvanor.customer.feature.profile.editprofile.components

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.CloseButton
import io.renvanor.customer.uicore.component.CustomerTextFieldSimple
import io.renvanor.customer.uicore.theme.AppTheme

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun EditProfileTextField(
    type: EditProfileField,
    value: String,
    @StringRes labelRes: Int?,
    onValueChanged: (String) -> Unit,
    onClear: () -> Unit,
) {
    // Kept per field instance and only a hint: focusing a field that holds "Ann" sets it true, and
    // editing down to "" sets it false. The trailing icon also checks the current value, so a
    // value emptied by the parent hides the button even while this flag stays true.
    var clearButtonVisible by remember { mutableStateOf(false) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // A non-null labelRes does two things: it marks the field as in error and it supplies the
    // helper text. Null clears both.
    CustomerTextFieldSimple(
        value = value,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { clearButtonVisible = it.isFocused && value.isNotEmpty() },
        defaultColor = AppTheme.colors.surface,
        label = stringResource(
            when (type) {
                EditProfileField.FIRST_NAME -> R.string.common_textfield_first_name
                EditProfileField.LAST_NAME -> R.string.common_textfield_last_name
                EditProfileField.PHONE_NUMBER -> R.string.welcome_textfield_phone_number
                EditProfileField.EMAIL -> R.string.common_textfield_email
            }
        ),
        isError = labelRes != null,
        helperText = labelRes?.let { stringResource(id = it) },
        keyboardOptions = KeyboardOptions(
            keyboardType = when (type) {
                EditProfileField.FIRST_NAME, EditProfileField.LAST_NAME -> KeyboardType.Text
                EditProfileField.PHONE_NUMBER -> KeyboardType.Phone
                EditProfileField.EMAIL -> KeyboardType.Email
            },
            imeAction = when (type) {
                // Only the email field uses Done, whose handler hides the software keyboard. The
                // other fields use Next, which has no handler here, so the field's default
                // behaviour applies.
                EditProfileField.FIRST_NAME, EditProfileField.LAST_NAME, EditProfileField.PHONE_NUMBER -> ImeAction.Next
                EditProfileField.EMAIL -> ImeAction.Done
            },
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                softwareKeyboardController?.hide()
            }
        ),
        autofillTypes = listOf(
            when (type) {
                // Each field asks autofill for exactly one hint, and the phone field asks for the
                // national number form.
                EditProfileField.FIRST_NAME -> AutofillType.PersonFirstName
                EditProfileField.LAST_NAME -> AutofillType.PersonLastName
                EditProfileField.PHONE_NUMBER -> AutofillType.PhoneNumberNational
                EditProfileField.EMAIL -> AutofillType.EmailAddress
            }
        ),
        onValueChange = {
            clearButtonVisible = it.isNotEmpty()
            onValueChanged(it)
        },
        trailingIcon = {
            if (clearButtonVisible && value.isNotEmpty()) {
                // Emptying the value is left to onClear's caller. Once the value is empty, the
                // value check above removes this button on the next recomposition.
                CloseButton(
                    onClick = { onClear() },
                    contentDescription = stringResource(
                        when (type) {
                            EditProfileField.FIRST_NAME -> R.string.common_a11y_clear_first_name
                            EditProfileField.LAST_NAME -> R.string.common_a11y_clear_last_name
                            EditProfileField.PHONE_NUMBER -> R.string.common_a11y_clear_phone_number
                            EditProfileField.EMAIL -> R.string.common_a11y_clear_email
                        }
                    )
                )
            }
        }
    )
}
