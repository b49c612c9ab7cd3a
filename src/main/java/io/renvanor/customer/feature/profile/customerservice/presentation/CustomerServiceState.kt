package io.renvanor.customer.feature.profile.customerservice.presentation

/**
 * The profile's customer-service section as its view model offers it: the opening-hours button.
 */
data class CustomerServiceState(
    val openingHoursButton: OpeningHoursButtonUi,
)

/** The customer-service view model, which the profile's pieces import from this package. */
typealias CustomerServiceViewModel = io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel
