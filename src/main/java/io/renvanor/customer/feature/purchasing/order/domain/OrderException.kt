/*
 * Sealed Throwable hierarchy of three singleton order errors, so a when over them is exhaustive.
 */
package io.renvanor.customer.feature.purchasing.order.domain

sealed class OrderException : Throwable() {

    object MissingOrderException : OrderException()

    object StaleOrderException : OrderException()

    object InvalidOrderException : OrderException()
}
