/*
 * Wraps one NetworkRequest as an immutable value whose equality and hashing depend only on that
 * request.
 */
package app.core

data class RequestNetworkErrorEvent(val request: NetworkRequest)
