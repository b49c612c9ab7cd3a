/*
 * Sends NavigateToDeliveryFees on model.events, suspending until send returns; it keeps no other
 * state.
 */
package io.renvanor.customer.feature.product

import kotlinx.coroutines.CoroutineScope

class DisplayFeesBottomSheetSuspendLambda(
    val model: ProductDetailsViewModel
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        model.events.send(ProductDetailsEvent.NavigateToDeliveryFees)
    }
}
