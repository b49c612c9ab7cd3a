package io.renvanor.customer.common.cart.data

import io.renvanor.customer.common.cart.domain.CartProduct
import kotlinx.coroutines.flow.Flow

/**
 * The cart rows with their stored product summaries, re-emitted on every change of either table.
 */
class CartProductsFlow(upstream: Flow<List<CartProduct>>) : Flow<List<CartProduct>> by upstream
