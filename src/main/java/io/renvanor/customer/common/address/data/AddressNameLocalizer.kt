package io.renvanor.customer.common.address.data

import android.content.res.Resources
import io.renvanor.customer.common.address.presentation.model.Address.AddressLabelPreset

class AddressNameLocalizer(
    private val resources: Resources
) {

    /**
     * Custom names and presets without a label resource return the input unchanged.
     */
    fun localizeAddressName(addressName: String): String {
        val addressLabelPreset = resolveAddressType(addressName)

        return if (addressLabelPreset == AddressLabelPreset.Custom) {
            addressName
        } else {
            addressLabelPreset.labelRes?.let { labelRes ->
                resources.getString(labelRes)
            }
                ?: addressName
        }
    }

    // Matches against the localized preset label first, then the English preset name
    fun resolveAddressType(addressName: String): AddressLabelPreset =
        when {
            // Checks whether the name equals the preset label exactly; Home is tested before Office.
            AddressLabelPreset.Home.labelRes?.let {
                resources.getString(it) == addressName
            } == true || "Home" == addressName -> AddressLabelPreset.Home
            AddressLabelPreset.Office.labelRes?.let {
                resources.getString(it) == addressName
            } == true || "Office" == addressName -> AddressLabelPreset.Office
            else -> AddressLabelPreset.Custom
        }

    /** The name the opening-hours screen formats the address name under. */
    fun formatAddressName(addressName: String) = localizeAddressName(addressName)
}
