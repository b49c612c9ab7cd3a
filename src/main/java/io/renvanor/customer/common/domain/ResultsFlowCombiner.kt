/*
 * Merges favourite ids and cart items into one list of product change events. It implements a
 * two-argument suspend function type, so it can be passed wherever such a combiner is expected.
 */
package io.renvanor.customer.common.domain

import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.feature.favorites.domain.FavoriteProductId
import timber.log.Timber

internal class ResultsFlowCombiner :
    suspend (
        List<FavoriteProductId>,
        List<CartItem>,
    ) -> List<ProductEvent.ProductChanged> {

    override suspend operator fun invoke(
        favoriteIds: List<FavoriteProductId>,
        cartItems: List<CartItem>,
    ): List<ProductEvent.ProductChanged> {
        val mutableFavourites = favoriteIds.toMutableList()
        val inCartEvents =
            cartItems.map { cartItem ->

                val isFavorite = mutableFavourites.contains(FavoriteProductId(cartItem.productId))
                if (isFavorite) {
                    // Removing the match leaves only favourites that are not in the cart. remove
                    // drops just one equal id. If a cart item's id appears twice, its second
                    // occurrence is reported as not a favourite.
                    mutableFavourites.remove(FavoriteProductId(cartItem.productId))
                }

                ProductEvent.ProductChanged(
                    isFavorite = isFavorite,
                    id = cartItem.productId,
                    quantity = cartItem.count,
                )
            }

        val notInCartEvents =
            mutableFavourites.map { productId ->
                ProductEvent.ProductChanged(
                    isFavorite = true,
                    id = productId.id,
                    quantity = 0,
                )
            }

        Timber.d("Emit cart and favorites changes")

        // For favourites [A, B] and cart [B×2, C×1], the result is A(favourite, 0), B(favourite,
        // 2), C(not favourite, 1). Favourites that are not in the cart come first.
        return notInCartEvents + inCartEvents
    }
}
