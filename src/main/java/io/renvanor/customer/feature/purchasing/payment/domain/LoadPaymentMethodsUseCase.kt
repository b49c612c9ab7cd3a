/*
 * Loads the payment methods offered for a basket, reports the result to two checkout trackers and
 * saves the methods locally while keeping any earlier selection. On success, invoke sends both
 * trackers a label for each method and then hands the list to updateSelectedPaymentMethod. On
 * failure, it reports and logs an error and saves nothing.
 */
package io.renvanor.customer.feature.purchasing.payment.domain

import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.feature.purchasing.checkout.tracking.CheckoutTracker
import io.renvanor.customer.feature.purchasing.checkout.tracking.CheckoutTracker2
import io.renvanor.customer.feature.purchasing.checkout.tracking.CheckoutTracker2Impl
import io.renvanor.customer.feature.purchasing.checkout.tracking.CheckoutTrackerImpl
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import timber.log.Timber

class LoadPaymentMethodsUseCase(
    private val paymentDetailsRepository: PaymentRepository,
    analytics: CheckoutTracker2Impl,
    paymentMethodStore: CheckoutTrackerImpl,
    private val localPaymentMethods: PaymentMethods,
    private val storeRepository: StoreRepository,
) {
    /**
     * The constructor takes the concrete tracker classes, but these fields keep only their
     * interface types, so calls below go through those interfaces.
     */
    private val analytics: CheckoutTracker2 = analytics
    private val paymentMethodStore: CheckoutTracker = paymentMethodStore

    suspend operator fun invoke(basketId: String, orderID: String) {
        when(val paymentDetails = paymentDetailsRepository.getPaymentDetailsByBasket(basketId)) {
            is Result.Success -> {
                // Each label joins title and subtitle with no separator, so "Card" plus "ending
                // 42" gives "Cardending 42".
                analytics.trackBasketUpdated(
                    paymentDetails.value.map { "${it.title}${it.subtitle}" }
                )
                paymentMethodStore.trackPaymentMethodsLoaded(
                    basketId, orderID, paymentDetails.value.map { "${it.title}${it.subtitle}" }
                )
                updateSelectedPaymentMethod(paymentDetails.value)
            }
            is Result.Error -> {
                // With no current store, the error is still tracked, just without a real store id.
                val currentStoreId = storeRepository.getCurrentStore()?.id.orEmpty()
                val errorMessage =
                    "paymentDetailsRepository.getPaymentDetailsByBasket($basketId) failure"
                analytics.trackPlaceOrderError(
                    currentStoreId,errorMessage
                )
                Timber.a(errorMessage)
            }
        }
    }

    // Keeps the locally saved selection if that method is still offered.
    suspend fun updateSelectedPaymentMethod(paymentMethods: List<PaymentMethod>){
        // This is null when nothing is saved or no saved method is marked selected.
        val savedPaymentMethod = localPaymentMethods.getSavedPaymentMethods()?.firstOrNull { it.isSelected }
        val paymentMethodExistsAsLocal = paymentMethods.firstOrNull {
            it.identifier == savedPaymentMethod?.identifier
        }
        // Example: saved selection B and fetched A, B, C give a saved list with only B selected.
        // If B is no longer offered, the fetched list is saved unchanged, keeping its own
        // selection flags.
        if (paymentMethodExistsAsLocal != null) {
            localPaymentMethods.paymentMethods.save(
                paymentMethods.map {
                    PaymentMethod.withSelected(
                        paymentMethod = it,
                        isSelected = it.identifier == savedPaymentMethod?.identifier
                    )
                }
            )
        }else {
            localPaymentMethods.paymentMethods.save(paymentMethods)
        }
    }
}
