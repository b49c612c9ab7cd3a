/*
 * Configures a string navigation argument that may be left out: it is nullable and falls back to
 * null when the route omits it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavArgumentNullableBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.nullable = true
        navArgumentBuilder.defaultValue = null
        navArgumentBuilder.type = NavType.StringType
    }
}
