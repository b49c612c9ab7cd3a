/*
 * Sends NavigateToPaymentMethods on model.events, suspending until send returns, the same way the
 * delivery-fees lambda does.
 */
package io.renvanor.customer.feature.product

import kotlinx.coroutines.CoroutineScope

class DisplayPaymentMethodsBottomSheetSuspendLambda(
    val model: ProductDetailsViewModel
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        model.events.send(ProductDetailsEvent.NavigateToPaymentMethods)
    }
}
