/*
 * Holds an optional message and order reference for a pending payment.
 */
package com.dravirel.getgoodys.pojos

data class LatestPendingPayment(
        val message: String?,
        val orderReference: String?)
