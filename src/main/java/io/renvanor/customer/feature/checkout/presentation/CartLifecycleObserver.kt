package io.renvanor.customer.feature.checkout.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class CartLifecycleObserver(
    private val cartViewModel: CartViewModel,
    private val shouldProceedToCheckout: () -> Boolean?,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // All other lifecycle events are ignored.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                cartViewModel.dispatch(action = CartScreenAction.Resumed)
                // The lambda may return null. Only an explicit true sends ProceedToCheckout, and
                // only after Resumed has been dispatched.
                if (shouldProceedToCheckout() == true) {
                    cartViewModel.dispatch(action = CartScreenAction.ProceedToCheckout)
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                cartViewModel.dispatch(CartScreenAction.Paused)
            }

            else -> Unit
        }
    }
}
