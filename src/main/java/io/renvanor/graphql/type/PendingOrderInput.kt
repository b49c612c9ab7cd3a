/*
 * Input for a pending-order request, holding only a required device id string.
 */
package io.renvanor.graphql.type

data class PendingOrderInput(
    val deviceId: String
)
