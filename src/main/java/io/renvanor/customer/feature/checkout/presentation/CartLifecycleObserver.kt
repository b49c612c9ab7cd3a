/*
 * Sends start and stop actions to the cart view model as the screen's lifecycle changes. All other
 * lifecycle events are ignored.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction

internal class CartLifecycleObserver(
    private val cartViewModel: CartViewModel,
    private val shouldProceedToCheckout: () -> Boolean?,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                cartViewModel.handleAction(CartAction.Start)
                // The lambda may return null. Only an explicit true goes on to checkout (ImpulseDismissed), and
                // only after Start has been handled.
                if (shouldProceedToCheckout() == true) {
                    cartViewModel.handleAction(CartAction.ImpulseDismissed)
                }
            }

            // Stop is sent on pause, not on stop, so every resume and pause pair gives one Start
            // and one Stop.
            Lifecycle.Event.ON_PAUSE -> {
                cartViewModel.handleAction(CartAction.Stop)
            }

            else -> Unit
        }
    }
}
