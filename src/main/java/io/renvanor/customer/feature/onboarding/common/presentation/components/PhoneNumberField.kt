/*
 * Lays out the country prefix and the phone number input in one row. Taps, edits, focus, the
 * keyboard's Done key and a validity match are all passed up as callbacks. No state is held here.
 * Each recomposition reads PhoneNumberForm again, so the field always shows the number and error
 * the caller last passed in.
 */
package io.renvanor.customer.feature.onboarding.common.presentation.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.onboarding.signup.presentation.PhoneNumberForm
import io.renvanor.customer.uicore.component.CustomerTextField
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The phone number input of the welcome and sign-up forms: the selected country's flag and dialling prefix, which
 * open the country picker, beside the number field. The form's error message shows under the field. Once the
 * typed number is valid for the country, onMatchedFieldWithRegex is called.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun PhoneNumberField(
    phoneNumberForm: PhoneNumberForm,
    onCountryClick: () -> Unit,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    onHitKeyboardDone: () -> Unit,
    onPhoneNumberFocus: () -> Unit = {},
    onMatchedFieldWithRegex: () -> Unit = {},
) {
    // The effect is keyed on isValid, so it restarts only when validity flips. The callback
    // therefore fires once each time the number becomes valid. It does not fire on further
    // keystrokes while the number stays valid, and it does not fire when the number turns invalid.
    LaunchedEffect(phoneNumberForm.isValid) {
        if (phoneNumberForm.isValid) onMatchedFieldWithRegex()
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2),
    ) {
        // The flag and the dialling prefix share one Text with a space between them. That whole
        // Text is the tap target that opens the country picker.
        Text(
            text = "${phoneNumberForm.country.flag} ${phoneNumberForm.country.dialingPrefix}",
            style = MaterialTheme.typography.body1,
            modifier = Modifier.clickable(onClick = onCountryClick),
        )
        // A null number is shown as an empty field. The error colouring and the helper text both
        // depend on the same message id, so the field is never marked as an error without its
        // text.
        CustomerTextField(
            value = phoneNumberForm.phoneNumber ?: TextFieldValue(""),
            onValueChange = onPhoneNumberChange,
            modifier = Modifier.onFocusChanged { if (it.isFocused) onPhoneNumberFocus() },
            label = stringResource(R.string.welcome_textfield_phone_number),
            isError = phoneNumberForm.phoneNumberErrorMessage != null,
            helperText = phoneNumberForm.phoneNumberErrorMessage?.let { stringResource(it) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onHitKeyboardDone() }),
        )
    }
}
