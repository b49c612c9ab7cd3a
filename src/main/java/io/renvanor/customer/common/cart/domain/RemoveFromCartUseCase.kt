/*
 * Contract for removing some units of a product from the cart while passing along tracking
 * metadata.
 */
package io.renvanor.customer.common.cart.domain

import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData

interface RemoveFromCartUseCase {
    suspend operator fun invoke(
        productId: String,
        count: Int,
        metaData: RemoveFromCartTrackingMetaData,
    )
}
