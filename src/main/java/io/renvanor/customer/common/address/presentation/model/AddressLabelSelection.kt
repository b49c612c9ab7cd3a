/*
 * Pairs an AddressLabel entry with an optional text; each subclass fixes its own label, so label
 * always matches the subclass.
 */
package io.renvanor.customer.common.address.presentation.model

sealed class AddressLabelSelection(
    val label: AddressLabel
) {
    data class Home(val text: String? = null) : AddressLabelSelection(label = AddressLabel.Home)
    data class Office(val text: String? = null) : AddressLabelSelection(label = AddressLabel.Office)
    data class New(val text: String? = null) : AddressLabelSelection(label = AddressLabel.New)
}
