/*
 * Holds a payment result: the order, missing items, error text and order reference, each null by
 * default.
 */
package com.dravirel.getgoodys.pojos

import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject

data class PaymentResponseBean(
        var purchaseOrder: PurchaseOrderObject? = null,
        var missingItems: List<MissingItem>? = null,
        var error: String? = null,
        val orderReference: String? = null
) : ResponseBean()
