/*
 * Domain contract for fetching one store's fees as a Result-wrapped CartFee list.
 */
package io.renvanor.customer.feature.deliveryfees.domain

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartFee
import io.renvanor.network.model.Result

interface DeliveryFeesRepository {

    suspend fun fetchDeliveryFees(storeId: String): Result<List<CartFee>>

}
