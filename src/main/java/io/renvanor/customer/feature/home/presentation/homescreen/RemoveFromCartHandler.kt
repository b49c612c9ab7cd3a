/*
 * Adapts a one-argument removal callback to the two-argument one, always passing
 * CartSource.RECOMMENDED_PERSONALIZED_HOME as the source.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

class RemoveFromCartHandler(
    private val action: (RemoveFromCartData, CartSource) -> Unit
) : (RemoveFromCartData) -> Unit {
    /**
     * The removal data itself is forwarded unchanged.
     */
    override fun invoke(removeFromCartData: RemoveFromCartData) {
        action(removeFromCartData, CartSource.RECOMMENDED_PERSONALIZED_HOME)
    }
}
