/*
 * Lists every action the search screen can send to its handler as one sealed hierarchy, so a
 * `when` over SearchAction must cover each case. Typed input shares a query and a searchability
 * check, and cart, favorite and click actions carry where they came from. Two companion objects
 * give constructor-like shortcuts for Init and Search.ByQuery.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

sealed interface SearchAction {
    // The screen's name for Init.
    companion object { val InitialQuery = ::Init }

    /**
     * searchQuery is nullable, so the screen may start with no query at all.
     */
    data class Init(val searchQuery: String?) : SearchAction

    /**
     * The three subtypes hold the same data, so only the type tells typed, submitted and
     * popular-keyword searches apart.
     */
    sealed interface SearchInput : SearchAction {
        val searchQuery: String

        /**
         * Needs at least two characters that are not all whitespace: "a" and "  " fail, while "ab"
         * and " a" pass.
         */
        fun isSearchable() = searchQuery.isNotBlank() && searchQuery.length > 1

        data class AsYouType(
            override val searchQuery: String
        ) : SearchInput

        data class FullText(
            override val searchQuery: String
        ) : SearchInput

        data class PopularKeywordSearch(
            override val searchQuery: String
        ) : SearchInput
    }

    data class ProductSuggestionInput(val suggestionText: String) : SearchAction

    object ClearHistory : SearchAction
    data class AddToCart(val cartValidationData: CartValidationData, val source: String) : SearchAction
    /**
     * Unlike AddToCart, whose source is a free String, removal takes the typed CartSource.
     */
    data class RemoveFromCart(val data: RemoveFromCartData, val source: CartSource) : SearchAction
    data class ToggleFavorite(
        val productId: String,
        val isFavorite: Boolean,
        val source: String
    ) : SearchAction

    object DismissError : SearchAction

    object RetrySearch : SearchAction

    data class ProductClicked(
        val productId: String,
        val source: String
    ) : SearchAction

    object ScrollToTop : SearchAction

    data class OpenProduct(val productId: String) : SearchAction
    data class RemoveProduct(val id: String) : SearchAction
    object Retry : SearchAction
    data class InputChanged(val text: String) : SearchAction
    data class UpdateQuantity(val productId: String, val quantity: Int) : SearchAction
    data class AddProduct(val id: String, val query: String) : SearchAction
    sealed interface Search : SearchAction {
        // The screen's SearchAction.Search(term) searches by that query.
        companion object { operator fun invoke(query: String) = ByQuery(query) }
        data class ByQuery(val query: String) : Search
    }
    object ClearInput : SearchAction
    object ClearRecentSearches : SearchAction
    object HideSuggestions : SearchAction
}
