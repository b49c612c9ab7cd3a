/*
 * Contract per link host: name, sign-in need, and path resolution.
 */
package io.renvanor.customer.navigation.deeplink

interface DeepLinkRoute {
    fun name(): String
    fun requiresAuth(): Boolean
    fun resolve(pathSegments: List<String>): String
}
