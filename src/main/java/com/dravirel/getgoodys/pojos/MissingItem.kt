package com.dravirel.getgoodys.pojos

/**
 * Describes an unavailable item; negative stored quantities read back as 0.
 */
class MissingItem(var id: String, var label: String?, var imageUrl: String?, quantityOnHand: Int) {
    var quantityOnHand = quantityOnHand
        get() = if (field < 0) 0 else field
}
