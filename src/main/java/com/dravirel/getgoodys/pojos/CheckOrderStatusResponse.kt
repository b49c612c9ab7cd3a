/*
 * Result of an order status check: a message, a status of ERROR, SUCCESS or RETRY, and an optional
 * purchase order id.
 */
package com.dravirel.getgoodys.pojos

class CheckOrderStatusResponse(
    val message: String, val status: CheckOrderStatus,
    var purchaseOrderUid: String? = null
) {
    enum class CheckOrderStatus {
        ERROR, SUCCESS, RETRY
    }
}
