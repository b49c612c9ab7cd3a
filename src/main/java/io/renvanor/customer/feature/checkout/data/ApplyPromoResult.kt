/*
 * Models the outcome of applying a promo code: either the updated basket or a failure that carries
 * no details.
 */
package io.renvanor.customer.feature.checkout.data

import io.renvanor.customer.feature.checkout.domain.Basket

sealed class ApplyPromoResult {
    data class Success(val value: Basket) : ApplyPromoResult()

    object Failure : ApplyPromoResult()
}
