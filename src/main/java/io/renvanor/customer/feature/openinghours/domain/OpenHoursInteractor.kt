package io.renvanor.customer.feature.openinghours.domain

/**
 * This interface has no members, so invoke can only be called through the concrete type.
 */
interface OpenHoursInteractor
