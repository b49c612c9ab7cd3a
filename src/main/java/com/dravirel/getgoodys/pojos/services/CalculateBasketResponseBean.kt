/*
 * Carries a basket's price breakdown (subtotal, delivery, VAT, discount, tip, totals and amount
 * due) as read-only values.
 */
package com.dravirel.getgoodys.pojos.services

/**
 * Callers may omit isPromoValid and showVAT, which then default to true and false; additionalFees
 * has no default and may be null, so readers must handle its absence.
 */
data class CalculateBasketResponseBean(
    val subtotalPrice: Double,
    val deliveryPrice: Double,
    val surcharge: Double,
    val deliveryVatAmount: Double,
    val deliveryVatPercent: Double,
    val discount: Double,
    val discountDescription: String,
    val totalPrice: Double,
    val amountDue: Double,
    val deductionFromWalletInServiceCurrency: Double,
    val itemCount: Int,
    val itemsVatAmount: Double,
    val itemsVatPercent: Double,
    val totalVatAmount: Double,
    val tip: Double,
    val isPromoValid: Boolean=true,
    val showVAT: Boolean=false,
    val additionalFees: List<AdditionalFee>?
)
