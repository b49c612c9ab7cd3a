/*
 * Composables for the address form: addressForm stacks a read-only address field, an address
 * details field and a label selector in a column. Every value comes from the AddressForm model,
 * and each edit goes back out through callbacks instead of being kept here. The only local state
 * is the remembered focus flag in the details field and the menu's open flag in the selector.
 * Read-only fields drop typing through NoOpTextFieldListener, and a null model value is shown as
 * an empty TextFieldValue.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.presentation.model.AddressForm
import io.renvanor.customer.common.address.presentation.model.AddressLabel
import io.renvanor.customer.common.address.presentation.model.AddressLabelSelection
import io.renvanor.customer.uicore.component.FormTextField
import io.renvanor.customer.uicore.component.LoadingIndicator
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * additionalInfoHint is a string resource id: when it is non-null the field is marked as an error
 * and shows that string, and when it is null there is no error and no message.
 */
@Composable
fun addressDetailsField(
    value: TextFieldValue?,
    additionalInfoHint: Int?,
    onValueChange: (TextFieldValue) -> Unit,
    onClear: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The requester is attached to the field and handed to FocusClearAction, so the field asks for
    // focus again after onClear runs.
    val focusRequester = FocusRequester()
    // Updated by onFocusChanged below; this flag decides whether the trailing clear icon is shown.
    val isFocused = remember { mutableStateOf(false) }
    // Any IME action clears focus, which sets isFocused to false and so also removes the clear
    // icon.
    FormTextField(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused.value = it.isFocused },
        label = stringResource(R.string.address_form_textfield_address_details),
        isError = additionalInfoHint != null,
        errorMessage = additionalInfoHint?.let { stringResource(it) },
        value = value ?: TextFieldValue(""),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        keyboardActions = KeyboardActions { focusManager.clearFocus() },
        // The clear button is only offered while the field is focused
        trailingIcon = if (isFocused.value && com.google.android.gms.common.wrappers.a.U(value?.text)) {
            {
                // Wrapping onClear in FocusClearAction runs the clear callback first and then
                // refocuses this field.
                ClearIconButton(Modifier, FocusClearAction(onClear, focusRequester))
            }
        } else {
            // With no trailing icon the field has no clear button, either because it is unfocused
            // or because the check on the text did not pass.
            null
        },
        autofillTypes = listOf(AutofillType.AddressAuxiliaryDetails),
        testTag = stringResource(R.string.test_tag_address_info_text_field),
        onValueChange = { onValueChange(it) }
    )
}

/**
 * Read-only field that shows the chosen address; choosing is delegated to onClick instead of
 * typing.
 */
@Composable
fun addressField(
    value: TextFieldValue?,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The field is dimmed to 75% opacity while loading and is fully opaque otherwise.
        val fieldModifier = Modifier
            .fillMaxWidth()
            .alpha(if (isLoading) 0.75f else 1f)
        FormTextField(
            // While not loading, focusing the read-only field acts as a click
            modifier = fieldModifier.then(
                if (!isLoading) {
                    // onClick fires each time the field gains focus, for example when the user
                    // taps it. While loading, a plain Modifier is used instead, so focusing the
                    // field triggers nothing.
                    Modifier.onFocusChanged {
                        if (it.isFocused) {
                            onClick()
                        }
                    }
                } else {
                    Modifier
                }
            ),
            value = value ?: TextFieldValue(""),
            onValueChange = NoOpTextFieldListener,
            label = stringResource(R.string.address_form_textfield_address),
            readOnly = true,
            testTag = stringResource(R.string.test_tag_address_label)
        )
        // The spinner is grid3 in size and is centred over the field by the Box's
        // contentAlignment.
        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier.size(LocalJungleDimensions.current.grid3),
                color = LocalColors.current.primary
            )
        }
    }
}

/**
 * Holds no state of its own: every value is read from addressForm and every callback is passed
 * through unchanged, with grid2 spacing between the three parts.
 */
@Composable
fun addressForm(
    addressForm: AddressForm,
    isCustomLabel: Boolean,
    onAddressClick: () -> Unit,
    onAddressDetailsChange: (TextFieldValue) -> Unit,
    onAddressDetailsClear: () -> Unit,
    onAddressLabelChange: (AddressLabel) -> Unit,
    onCustomLabelChange: (TextFieldValue) -> Unit,
    onCustomLabelClear: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2)
    ) {
        addressField(addressForm.address, isCustomLabel, onAddressClick)
        addressDetailsField(
            value = addressForm.addressDetails,
            additionalInfoHint = addressForm.addressDetailsErrorMessage,
            onValueChange = onAddressDetailsChange,
            onClear = onAddressDetailsClear
        )
        addressLabelSelector(
            addressForm,
            { onAddressLabelChange(it) },
            onCustomLabelChange,
            onCustomLabelClear,
            Modifier.fillMaxWidth()
        )
    }
}

/**
 * The label of the address: a read-only field opening a menu of the labels; a new label adds a
 * field for its custom name.
 */
@Composable
fun addressLabelSelector(
    addressForm: AddressForm,
    onAddressLabelChange: (AddressLabel) -> Unit,
    onCustomLabelChange: (TextFieldValue) -> Unit,
    onCustomLabelClear: () -> Unit,
    modifier: Modifier
) {
    // Open flag for the label menu: the trailing dropdown icon toggles it, and both a dismiss and
    // picking an item set it to false.
    val expanded = remember { mutableStateOf(false) }
    // When no label is selected the read-only field shows empty text.
    val selected = addressForm.addressLabelLocalized
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2)) {
        Box {
            FormTextField(
                value = TextFieldValue(selected?.let { stringResource(it.label.labelRes) }.orEmpty()),
                onValueChange = NoOpTextFieldListener,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.address_form_textfield_address_label),
                readOnly = true,
                trailingIcon = { AddressDropdown(expanded.value, onClick = { expanded.value = !expanded.value }) }
            )
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Adds one menu item for each AddressLabel value, in declaration order. Picking an
                // item closes the menu before reporting that label.
                AddressLabel.values().forEach { label ->
                    DropdownMenuItem(onClick = { expanded.value = false; onAddressLabelChange(label) }) { AddressLabel(label) }
                }
            }
        }
        // The custom name field appears only for a New selection. If both an error and an info
        // message are set, the error is shown and the field is marked as an error. If only the
        // info message is set, it goes into the same errorMessage slot with isError false.
        if (selected is AddressLabelSelection.New) {
            // The clear icon here calls onCustomLabelClear directly, with no focus request, unlike
            // the details field.
            FormTextField(
                value = addressForm.addressCustomLabel ?: TextFieldValue(""),
                onValueChange = onCustomLabelChange,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.address_form_textfield_label_name),
                isError = addressForm.addressCustomLabelErrorMessage != null,
                errorMessage = (addressForm.addressCustomLabelErrorMessage ?: addressForm.addressCustomLabelInfoMessage)?.let { stringResource(it) },
                trailingIcon = { ClearIconButton(Modifier, onCustomLabelClear) }
            )
        }
    }
}
