package io.renvanor.customer.database.model

/**
 * Coordinates as two doubles; no range is checked here.
 */
public data class LocationEntity(val latitude: Double, val longitude: Double)
