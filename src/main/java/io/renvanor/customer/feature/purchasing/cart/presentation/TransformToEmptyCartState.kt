/*
 * Returns a copy of the screen state with bannerError set to CartEmptyBanner and every other field
 * unchanged, the same change NavigateToShopping makes.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.model.BottomSheetState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenState

internal val transformToEmptyCartState: (CartScreenState) -> CartScreenState = {
    it.copy(
        bannerError = BottomSheetState.CartEmptyBanner,
    )
}
