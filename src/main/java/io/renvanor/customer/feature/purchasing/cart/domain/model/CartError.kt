/*
 * A closed set of cart failures, each a stateless singleton carried by CartResult.Failure.
 */
package io.renvanor.customer.feature.purchasing.cart.domain.model

sealed class CartError {
    object NetworkError : CartError()
    object ProductUnavailable : CartError()
    object OutOfStock : CartError()
}
