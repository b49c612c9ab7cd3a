/*
 * Models the outcomes of address operations as nested sealed hierarchies, one per kind of
 * repository result, so when expressions over them can be exhaustive without an else branch.
 * Success variants carry CustomerAddressDataModel or DeliveryArea data, while failure variants are
 * singleton objects with no payload, except AddressListResult.Fail, which carries a message.
 */
package io.renvanor.customer.common.address.domain

import io.renvanor.customer.common.address.data.model.CustomerAddressDataModel
import io.renvanor.customer.common.address.domain.model.DeliveryArea

sealed class AddressResult {
    sealed class AddressListResult : AddressResult() {

        data class Success(val addresses: List<CustomerAddressDataModel>) : AddressListResult()
        data class Fail(val errorMessage: String) : AddressListResult()
    }

    sealed class SingleAddressResult : AddressResult() {
        data class Success(val address: CustomerAddressDataModel) : SingleAddressResult()
        /**
         * NotFound is the only failure, so a failed save carries no further reason.
         */
        sealed class Unsuccessful : SingleAddressResult() {
            object NotFound : Unsuccessful()
        }
    }

    sealed class AddressDetailResult : AddressResult() {
        data class Success(val address: CustomerAddressDataModel) : AddressDetailResult()
        sealed class Unsuccessful : AddressDetailResult() {
            object NotFound : Unsuccessful()
            object Invalid : Unsuccessful()
        }
    }

    sealed class DeliveryAreasResult : AddressResult() {
        data class Success(val deliveryAreas: List<DeliveryArea>) : DeliveryAreasResult()
        /**
         * Empty is an object with no list, distinct from a Success holding an empty list.
         */
        object Empty : DeliveryAreasResult()
    }

    sealed class DeleteResult : AddressResult() {
        object Deleted : DeleteResult()
        sealed class Rejected : DeleteResult() {
            object NotFound : Rejected()
            object Invalid : Rejected()
        }
    }

    /**
     * Loading is split into Started and Finished objects; none of these variants carries data.
     */
    sealed class AddressLoadState : AddressResult() {
        object Idle : AddressLoadState()

        sealed class Loading : AddressLoadState()
        {
            object Started : Loading()
            object Finished : Loading()
        }
    }
}
