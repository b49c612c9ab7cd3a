/*
 * Holds a rider proxy number and a session id; either may be null.
 */
package io.renvanor.customer.feature.postorder.domain

data class RiderProxyNumberDomainModel(
    val riderProxyNumber: String?,
    val sessionId: String?
)
