/*
 * Forwards favourite toggles as product id and new state, and adds the fixed source label
 * "searchFrequentlyOrdered" as the third argument.
 */
package io.renvanor.customer.feature.search

private class FavoriteToggleCallback(
    private val onFavoriteChange: (String, Boolean, String) -> Unit,
) : (String, Boolean) -> Unit {
    override fun invoke(productId: String, isFavorite: Boolean) {
        onFavoriteChange(productId, isFavorite, "searchFrequentlyOrdered")
    }
}
