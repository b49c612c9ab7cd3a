/*
 * Turns a product id click into a two-argument call carrying the "searchFrequentlyOrdered" source
 * label.
 */
package io.renvanor.customer.feature.search

private class ProductIdCallback(val onFrequentlyOrderedClick: (String, String) -> Unit): (String) -> Unit {
    override fun invoke(productId: String) {
        onFrequentlyOrderedClick(productId, "searchFrequentlyOrdered")
    }
}
