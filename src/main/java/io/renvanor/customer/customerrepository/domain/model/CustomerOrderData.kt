/*
 * Groups a customer's order statistics: overall and timeframe average order values, timeframe
 * discount and wallet amounts, and total order count.
 */
package io.renvanor.customer.customerrepository.domain.model

import io.renvanor.customer.core.monetary.MonetaryAmount

data class CustomerOrderData(
    val averageOrderValue: MonetaryAmount,
    val timeFrameAverageOrderValue: MonetaryAmount,
    val timeframeDiscountAmount: MonetaryAmount,
    val timeframeWalletAmount: MonetaryAmount,
    val totalOrdersCount: Int
)
