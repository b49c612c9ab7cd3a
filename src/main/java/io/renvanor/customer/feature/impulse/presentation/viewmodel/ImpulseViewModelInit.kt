/*
 * Starts the view model's work by launching two collectors on Dispatchers.Default, then builds
 * tracking metadata from impulseStore.products and emits those products on events. The collectors
 * are launched directly in viewModelScope, so they are siblings of the outer coroutine rather than
 * its children. Each product's tracking entry takes its list index as position, so the first
 * product gets position 0 and the third gets 2.
 */
package io.renvanor.customer.feature.impulse.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseTrackingMetaData
import io.renvanor.customer.feature.impulse.tracking.ImpulseModalShownEvent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun ImpulseViewModel.init() {
    viewModelScope.launch {
        // collectProductCardActionErrors does not return while effects keeps emitting, so it needs
        // its own coroutine so that it does not block the steps below.
        viewModelScope.launch(Dispatchers.Default) { collectProductCardActionErrors() }
        viewModelScope.launch(Dispatchers.Default) { subscribeToProductActionResults() }
        val products = impulseStore.products
        state.update { currentState ->
            val currentTrackingMetaData = currentState.trackingMetaData

            // productAdded is kept from the current metadata and only the product list is rebuilt.
            // A product without discountInfo gets an empty string as its discount.
            currentState.copy(
                trackingMetaData = ImpulseTrackingMetaData(
                    productAdded = currentTrackingMetaData.productAdded,
                    impulseTrackingProduct = products
                        .mapIndexed { index, product ->
                            ImpulseModalShownEvent.ImpulseTrackingProduct(
                                productId = product.id,
                                price = product.price.value,
                                productName = product.name,
                                position = index,
                                discount = product.discountInfo?.discount ?: "",
                            )
                        }
                        .toImmutableList(),
                ),
            )
        }
        // Emitted after the state update, so anything reacting to events already finds the new
        // tracking metadata in state.
        events.emit(products.toImmutableList())
    }
}
