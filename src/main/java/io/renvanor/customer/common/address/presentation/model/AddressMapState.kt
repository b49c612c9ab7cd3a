/*
 * Describes what the address map screen shows: a loading state with default title and description
 * resources, or a delivery result for a street and city whose title tells whether delivery is
 * possible.
 */
package io.renvanor.customer.common.address.presentation.model

import androidx.annotation.StringRes
import com.dravirel.getgoodys.R

sealed class AddressMapState {

    data class Loading(
        @StringRes val titleRes: Int = R.string.address_map_select_address,
        @StringRes val descriptionRes: Int = R.string.address_map_detect_location
    ) : AddressMapState()

    /**
     * titleRes is a var, so it can be reassigned after construction; each subclass only sets its
     * starting value.
     */
    sealed class AddressDeliveryResult(
        open val street: String,
        open val city: String,
        @StringRes var titleRes: Int,
    ) : AddressMapState() {
        data class DeliverableAddress(override val street: String, override val city: String) :
            AddressDeliveryResult(
                street = street,
                city = city,
                titleRes = R.string.address_map_we_deliver_to_you
            )

        data class NotDeliverableAddress(override val street: String, override val city: String) :
            AddressDeliveryResult(
                street = street,
                city = city,
                titleRes = R.string.address_map_we_do_not_deliver_to_you
            )
    }
}
