/*
 * Request for a store's payment options for an amount and currency, with os defaulting to
 * "android".
 */
package com.dravirel.getgoodys.pojos

data class GetPaymentsRequest(val storeId: String,
                              val amount: Int,
                              val currency: String,
                              val version: String?,
                              val os: String = "android")
