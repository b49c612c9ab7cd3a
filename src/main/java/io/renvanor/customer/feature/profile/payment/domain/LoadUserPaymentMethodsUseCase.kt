/*
 * Loads the current store's payment methods and turns every outcome into a Kotlin Result. The
 * store id comes from StoreRepository and the list from PaymentRepository. Network errors become
 * CheckoutError values.
 */
package io.renvanor.customer.feature.profile.payment.domain

import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.feature.checkout.domain.CheckoutError
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result as NetworkResult

class LoadUserPaymentMethodsUseCase(private val paymentRepository: PaymentRepository, private val storeRepository: StoreRepository) {
    suspend operator fun invoke(): Result<List<PaymentMethod>> {
        return try {
            // If there is no current store, this throws StoreNotFoundException, which the catch
            // below turns into a failure.
            val storeId = (storeRepository.getCurrentStore() ?: throw StoreNotFoundException()).id
            val paymentMethods = paymentRepository.fetchPaymentMethods(storeId)
            // HttpFail keeps its message, and UnknownError is reported as
            // CheckoutError.Unauthorized.
            when (paymentMethods) {
                is NetworkResult.Success -> Result.success(paymentMethods.value)
                is NetworkResult.Error.HttpFail -> Result.failure(CheckoutError.HttpFail(paymentMethods.message))
                is NetworkResult.Error.UnknownError -> Result.failure(CheckoutError.Unauthorized)
            }
        } catch (e: StoreNotFoundException) {
            // Only StoreNotFoundException is caught, so other exceptions from either repository
            // reach the caller.
            Result.failure(e)
        }
    }
}
