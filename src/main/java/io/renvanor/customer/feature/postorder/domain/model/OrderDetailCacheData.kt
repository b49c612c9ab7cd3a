/*
 * Pairs an order id with a customer id, both non-null strings.
 */
package io.renvanor.customer.feature.postorder.domain.model

data class OrderDetailCacheData(
    val orderId: String,
    val customerId: String
)
