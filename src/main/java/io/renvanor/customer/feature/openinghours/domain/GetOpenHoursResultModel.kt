/*
 * Pairs a delivery address with its list of per-day opening hours.
 */
package io.renvanor.customer.feature.openinghours.domain

data class OpeningHoursResultModel(
    val address: AddressDomainModel,
    val openHours: List<OpenHoursDomainModel>
)
