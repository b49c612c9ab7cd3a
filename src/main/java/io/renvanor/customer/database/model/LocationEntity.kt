/*
 * Point given as latitude and longitude doubles, exposed as Java fields through @JvmField.
 */
package io.renvanor.customer.database.model

public data class LocationEntity(@JvmField val latitude: Double, @JvmField val longitude: Double)
