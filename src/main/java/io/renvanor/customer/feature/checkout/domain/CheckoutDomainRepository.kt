package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.feature.checkout.domain.model.CheckoutStatus
import io.renvanor.customer.feature.purchasing.basket.BasketChannel

/**
 * The status of the checkout, read from the delivery type of the latest saved basket.
 */
class CheckoutDomainRepository(private val storeBasket: BasketChannel) {

    suspend fun getStatus(): CheckoutStatus =
        when (storeBasket.nextBasket()?.deliveryType) {
            "CHARTER" -> CheckoutStatus.Charter(shouldNotify = true)
            null -> CheckoutStatus.Exempt
            else -> CheckoutStatus.Standard
        }
}
