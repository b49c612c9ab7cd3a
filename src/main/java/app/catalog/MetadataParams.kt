package app.catalog

/** The order details that the support chat's conversation metadata carries; each may be null. */
class MetadataParams @JvmOverloads constructor(
    @JvmField val orderId: String? = null,
    @JvmField val invoiceNumber: String? = null,
    @JvmField val storeName: String? = null,
    @JvmField val city: String? = null,
    @JvmField val country: String? = null
)
