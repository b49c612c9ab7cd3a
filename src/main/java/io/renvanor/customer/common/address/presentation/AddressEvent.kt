/*
 * Lists the user actions the address screens can send. The plain objects carry no data, while the
 * data classes carry the edited text field or the chosen label that the action concerns.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.customer.common.address.presentation.model.AddressLabelSelection

sealed class AddressEvent {

    object Save : AddressEvent()

    object Dismiss : AddressEvent()

    object Back : AddressEvent()

    object Retry : AddressEvent()

    data class VerifyCustomLabel(val customLabel: TextFieldValue): AddressEvent()

    data class VerifyAddressDetails(val addressDetails: TextFieldValue): AddressEvent()

    data class OnLabelSelected(val labelEntity: AddressLabelSelection): AddressEvent()
}

/** The save-address screen's name for [AddressEvent]. */
typealias AddressDetailsAction = AddressEvent
