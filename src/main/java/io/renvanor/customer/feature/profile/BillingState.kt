/*
 * State of the profile billing screen: either Idle or loaded billing details with a loading flag.
 */
package io.renvanor.customer.feature.profile

sealed class BillingState {
    data class BillingInfo(
        val companyAddress: String,
        val taxNumber: String,
        val isLoading: Boolean
    ) : BillingState() {
        companion object {
            /**
             * Passes its arguments unchanged to the constructor, so it behaves exactly like
             * calling BillingInfo directly.
             */
            fun create(
                companyAddress: String,
                taxNumber: String,
                isLoading: Boolean
            ) = BillingInfo(
                companyAddress = companyAddress,
                taxNumber = taxNumber,
                isLoading = isLoading
            )
        }
    }

    object Idle : BillingState()
}
