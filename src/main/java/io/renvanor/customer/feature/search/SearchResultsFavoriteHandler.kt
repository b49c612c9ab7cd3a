/*
 * Wraps a favorite-toggle callback as a two-argument function that fills the source with the fixed
 * text "searchResults".
 */
package io.renvanor.customer.feature.search

class SearchResultsFavoriteHandler(
    private val onFavoriteToggled: (String, Boolean, String) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(productId: String, isFavorite: Boolean) =
        onFavoriteToggled(productId, isFavorite, "searchResults")
}
