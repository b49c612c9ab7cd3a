package io.renvanor.customer.feature.purchasing.basket

/**
 * The view models take the latest saved basket under this name; BasketChannel holds it.
 */
typealias StoreBasket = BasketChannel
