package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.presentation.LocationCheckResult.LocationCheckFailure
import io.renvanor.customer.common.address.presentation.LocationCheckResult.LocationCheckFailure.RetryCheckLocationDeliverable
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress

/**
 * Events of the address selection.
 */
internal sealed class AddressSelectionEvent {
    /**
     * Address selection error event (check failed).
     *
     * @property checkResult Specific [LocationCheckFailure] cause.
     */
    sealed class AddressSelectionError(
        val checkResult: LocationCheckFailure,
    ) : AddressSelectionEvent() {
        /**
         * Retryable check failure.
         *
         * @property customerAddress The address that failed. Passed to [LocationCheckFailure.RetryCheckLocationDeliverable].
         */
        data class CheckLocationDeliverableError(
            val customerAddress: CustomerAddress,
        ) : AddressSelectionError(checkResult = RetryCheckLocationDeliverable(customerAddress))
    }

    /**
     * A singleton with no payload; every dismissal is the same instance.
     */
    object AddressSelectionDismissed : AddressSelectionEvent()
}
