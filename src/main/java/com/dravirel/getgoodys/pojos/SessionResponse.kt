/*
 * Session reply carrying a token and two merchant ids on top of ResponseBean.
 */
package com.dravirel.getgoodys.pojos

class SessionResponse(
    var token: String,
    var merchantId: String,
    var googleMerchantId: String,
) : ResponseBean()
