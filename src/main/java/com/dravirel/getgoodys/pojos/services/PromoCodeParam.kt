/*
 * Carries the location, promo code, service and delivery flag for a promo check.
 */
package com.dravirel.getgoodys.pojos.services

data class PromoCodeParam (
    val lat: Double?,
    val lon: Double?,
    val promo: String?,
    val serviceUid: String?,
    val hasDelivery: Boolean?,
)
