/*
 * Holds the editable state of an address form as text field values, a chosen label and string
 * resource ids for messages.
 */
package io.renvanor.customer.common.address.presentation.model

import androidx.annotation.StringRes
import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R

/**
 * A default instance starts invalid, shows only the custom label's max-characters hint and has no
 * error messages.
 */
data class AddressForm constructor(
    val address: TextFieldValue? = null,
    val addressDetails: TextFieldValue? = null,
    @StringRes val addressDetailsErrorMessage: Int? = null,
    val addressLabelLocalized: AddressLabelSelection? = null,
    val addressCustomLabel: TextFieldValue? = null,
    @StringRes val addressCustomLabelInfoMessage: Int? = R.string.address_form_textfield_label_name_max_characters,
    @StringRes val addressCustomLabelErrorMessage: Int? = null,
    val isValid: Boolean = false,
)
