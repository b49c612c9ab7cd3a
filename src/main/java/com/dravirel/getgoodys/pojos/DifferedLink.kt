package com.dravirel.getgoodys.pojos

/**
 * Only type takes part in equals, hashCode and copy; body fields are ignored there.
 */
data class DifferedLink(var type: DifferedLinkType?) {

    enum class DifferedLinkType{
        ORDER, NOTIFICATION, COLLECTION, PRODUCT, PROMO, STORES, BANNER, STORE, REFERRAL
    }

    // General fields
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var imageUrl: String? = null
    var actionUrl: String? = null
    var actionLabel: String? = null
    var promoCode: String? = null
    var text: String? = null
}

/** The link's id under the setter name the old screens call. */
fun DifferedLink.setId(id: String?) { this.id = id }
