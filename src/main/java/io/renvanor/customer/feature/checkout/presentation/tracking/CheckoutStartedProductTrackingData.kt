/*
 * Carries one product's fields for checkout-start tracking, serializable with
 * kotlinx.serialization.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any is absent.
 */
@Serializable
data class CheckoutStartedProductTrackingData(
    val available: Boolean,
    val id: String,
    val name: String,
    val position: Int,
    val discount: String,
    val price: String,
    val sku: String,
    val brand: String,
    val currency: String,
)
