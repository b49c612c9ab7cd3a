package io.renvanor.customer.common.address.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dravirel.getgoodys.R
import io.renvanor.customer.customerrepository.domain.model.Coordinates

/**
 * name defaults to street, so an unnamed address shows its street; dravirelCode defaults to an
 * empty string, not null.
 */
data class Address(
    val id: String,
    val street: String,
    val zipCode: String?,
    val city: String?,
    val name: String = street,
    val dravirelCode: String? = "",
    val details: String = "",
    val location: Coordinates? = null,
    val label: AddressLabelPreset
) {

    enum class AddressLabelPreset(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int?) {
        Home(iconRes = R.drawable.ic_standard_home, labelRes = R.string.address_label_home),
        Office(iconRes = R.drawable.ic_standard_business, labelRes = R.string.address_label_office),
        /**
         * Custom has no string resource, so labelRes must be null-checked before lookup.
         */
        Custom(iconRes = R.drawable.ic_standard_place, labelRes = null)
    }
}
