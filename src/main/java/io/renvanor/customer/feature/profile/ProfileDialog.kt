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
