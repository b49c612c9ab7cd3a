/*
 * Emits one empty Optional into the supplied flow collector, meaning no basket mutation result;
 * the class holds no state.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.feature.purchasing.basket.BasketMutationResult
import java.util.Optional
import kotlinx.coroutines.flow.FlowCollector

class EmitEmptyBasketResult {
    suspend operator fun invoke(
        flow: FlowCollector<Optional<BasketMutationResult>>
    ) {
            flow.emit(Optional.empty())
    }
}
