// Stands in for the Adjust SDK's event (not served): the token with the parameters and revenue added to it.
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val callbackParameters = linkedMapOf<String, String?>()
    val partnerParameters = linkedMapOf<String, String?>()
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set

    fun addCallbackParameter(key: String, value: String?) {
        callbackParameters[key] = value
    }

    fun addPartnerParameter(key: String, value: String?) {
        partnerParameters[key] = value
    }

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }
}
