/*
 * Wraps a map from name to route, built from the registry by default.
 */
package io.renvanor.customer.navigation.deeplink

data class DeepLinkMap(
    val dataSet: Map<String, DeepLinkRoute> = DeepLinkRegistry.routes.associateBy { it.name() }
) : Map<String, DeepLinkRoute> by dataSet
