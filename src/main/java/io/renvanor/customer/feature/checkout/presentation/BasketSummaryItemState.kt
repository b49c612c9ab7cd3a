/*
 * Holds one summary row's title, display text and row type; equality compares all three fields, as
 * the data class default does.
 */
package io.renvanor.customer.feature.checkout.presentation

data class BasketSummaryItemState(val title: String, val value: String, val type: CartDisclaimersState) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketSummaryItemState) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (type != other.type) return false
        return true
    }
}
