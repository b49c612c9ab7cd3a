package io.renvanor.customer.feature.profile

/**
 * The dialog the profile screen shows: none, or the billing-info form with the values typed so far.
 */
sealed class ProfileDialog {
    object None : ProfileDialog()

    data class Edit(
        val companyAddress: String = "",
        val taxNumber: String = "",
    ) : ProfileDialog()
}

/** The customer-service repository under the name the profile summary's view model takes it by. */
typealias ProfileRepository = io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceSource
