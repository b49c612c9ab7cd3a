/*
 * Holds the checkout payment request as one immutable value: prices, VAT, fees, wallet deduction,
 * discount, tips, device and user identifiers, order items, notes and an Adyen payment object.
 */
package io.renvanor.customer.feature.checkout.domain.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentsRequestModel(
    val currencySymbol: String,
    val os: String,
    val storeId: String,
    val subTotal: Double,
    val hasPricing: Boolean,
    val orderReference: String,
    val locale: String,
    val total: Double,
    val uid: String,
    val deviceId: String,
    val hasDelivery: Boolean,
    val deductionFromWallet: Double,
    val version: String,
    val itemsVatAmount: Double,
    val totalVatAmount: Double,
    val minimumChargeFee: Double,
    val deliveryCharge: Double,
    val adyenPayment: AdyenPayment,
    val email: String,
    val deliveryDravirel: String,
    val discountAmount: String,
    val discountValue: Double,
    val discountType: String,
    val promoCode: String?,
    val items: List<Items>,
    val cashCollection: Double,
    val appName: String,
    val serviceName: String,
    val idUser: String,
    val tips: Double,
    val notes: String,
    val predefinedNotes: List<String>?,
    val deliveryType: String,

)
