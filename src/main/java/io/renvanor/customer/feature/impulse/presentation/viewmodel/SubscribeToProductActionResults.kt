/*
 * Keeps the impulse screen state in step with product data. Each time the event product list or
 * the analytics repository's combined state changes, the products are mapped to presentation
 * models and then to ImpulseProduct rows. Those rows, a cart-readiness flag and the tracking flag
 * are written into the view model's state flow in one update.
 */
package io.renvanor.customer.feature.impulse.presentation.viewmodel

import io.renvanor.customer.feature.impulse.presentation.model.ImpulseProduct
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

internal suspend fun ImpulseViewModel.subscribeToProductActionResults() {
    // combine first emits once both flows have a value, then on every later change of either.
    // collectLatest cancels a pass still running when newer data arrives, so an older list does
    // not land after a newer one.
    combine(events, analyticsRepository.combinedState()) { products, items -> products to items }
        .collectLatest { (products, items) ->

            val country = storeRepository.currentStore()?.country ?: 0

            // The returned summaries are kept twice: converted to ImpulseProduct rows below, and
            // stored unchanged as productsSummary.
            val productsSummary = productPresentationMapper
                .toPresentationModels(products, items, country)

            val impulseProducts = productsSummary.map {
                ImpulseProduct(
                    id = it.id,
                    nameAndInfo = it.nameAndInfo,
                    badges = it.badges,
                    productLabel = it.productLabel,
                    caption = it.caption,
                    price = it.price,
                    oldPrice = it.discountInfo?.preDiscountedPrice,
                    imageUrl = it.imageUrl,
                    productInCartCount = it.numberInCart,
                    isFavourite = it.isFavourite,
                    isOutOfStock = it.isOutOfStock,
                    isAddToCartEnabled = it.isAddToCartEnabled,
                    contentDescription = it.contentDescription
                )
            }.toImmutableList()

            // Drives both the checkout button and the productAdded tracking flag. For example,
            // cart counts [0, 2, 0] give true, while all zeros or an empty list give false.
            val atLeastOneProductIsInCart = impulseProducts.any { it.productInCartCount > 0 }

            // update applies the copy against the latest state, so the other tracking fields are
            // kept.
            state.update { state ->
                val updatedTracking = state.trackingMetaData.copy(
                    productAdded = atLeastOneProductIsInCart
                )
                // Each refresh clears any open dialog and re-reads the payment display flag.
                state.copy(
                    products = impulseProducts,
                    isButtonReadyForCheckout = atLeastOneProductIsInCart,
                    displayPaymentMethodsAndFees = paymentRepository.shouldDisplayPaymentMethodsAndFees(),
                    productsSummary = productsSummary.toImmutableList(),
                    dialogState = null,
                    trackingMetaData = updatedTracking
                )
            }
        }
}
