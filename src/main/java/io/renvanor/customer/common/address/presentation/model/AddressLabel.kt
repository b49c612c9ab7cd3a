/*
 * Lists the address label choices, each with an icon and a string resource; unlike
 * Address.AddressLabelPreset, every entry has non-null label text, and New takes an add icon where
 * that preset has Custom.
 */
package io.renvanor.customer.common.address.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dravirel.getgoodys.R

enum class AddressLabel(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    Home(iconRes = R.drawable.ic_standard_home, labelRes = R.string.address_label_home),
    Office(iconRes = R.drawable.ic_standard_business, labelRes = R.string.address_label_office),
    New(iconRes = R.drawable.ic_standard_add, labelRes = R.string.address_label_new)
}
