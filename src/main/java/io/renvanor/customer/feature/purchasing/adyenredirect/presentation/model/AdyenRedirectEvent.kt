/*
 * Sealed event hierarchy whose single case, Completed, is a stateless object.
 */
package io.renvanor.customer.feature.purchasing.adyenredirect.presentation.model

sealed class AdyenRedirectEvent {
    object Completed : AdyenRedirectEvent()
}
