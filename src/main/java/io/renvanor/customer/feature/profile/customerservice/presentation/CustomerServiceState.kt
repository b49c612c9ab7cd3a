package io.renvanor.customer.feature.profile.customerservice.presentation

/**
 * The profile's customer-service section as its view model offers it: the opening-hours button.
 */
data class CustomerServiceState(
    val openingHoursButton: OpeningHoursButtonUi,
)
