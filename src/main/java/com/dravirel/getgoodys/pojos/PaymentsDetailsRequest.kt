/*
 * Holds an optional string details map, payment data and a flag, each null unless set.
 */
package com.dravirel.getgoodys.pojos

data class PaymentsDetailsRequest(
    var details: MutableMap<String, String>? = null,
    var paymentData: String? = null,
    var threeDSAuthenticationOnly: Boolean? = null
)
