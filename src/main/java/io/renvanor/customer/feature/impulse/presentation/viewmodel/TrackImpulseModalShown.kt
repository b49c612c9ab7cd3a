/*
 * Dispatches one tracking event when the impulse bottom sheet is shown, built from the current
 * store, the next basket and the tracking data held in state.
 */
package io.renvanor.customer.feature.impulse.presentation.viewmodel

import io.renvanor.customer.feature.impulse.tracking.ImpulseModalShownEvent
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun ImpulseViewModel.trackImpulseModalBottomSheetShown() {
    pookie.dispatch(
        ImpulseModalShownEvent(
            storeName = storeRepository.currentStore()?.name.orEmpty(),
            storeId = storeRepository.currentStore()?.id.orEmpty(),
            cartId = storeBasket.nextBasket()?.id.orEmpty(),
            productAdded = state.value.trackingMetaData.productAdded,
            recommendedProductsStringify = tracker.json.encodeToString(
                ListSerializer(ImpulseModalShownEvent.ImpulseTrackingProduct.serializer()),
                state.value.trackingMetaData.impulseTrackingProduct
            )
        )
    )
}
