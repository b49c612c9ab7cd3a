package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.customerrepository.domain.model.CustomerAddress

/**
 * Result of a delivery location check.
 */
internal sealed class LocationCheckResult {
    /**
     * Only failure cases are defined, so a `when` over this hierarchy is exhaustive over these
     * two.
     */
    sealed class LocationCheckFailure : LocationCheckResult() {
        data class RetryCheckLocationDeliverable(
            val customerAddress: CustomerAddress,
        ) : LocationCheckFailure()

        /**
         * A singleton with no address, so there is nothing to retry the check with.
         */
        object LocationCheckUnavailable : LocationCheckFailure()
    }
}

/** The map screens' name for [LocationCheckResult]. */
internal typealias MapDialogAction = LocationCheckResult
