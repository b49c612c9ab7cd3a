/*
 * Declares an optional string argument, marking it nullable with a null default, so a route can
 * omit it and readers receive null.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableArgumentBlock : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.nullable = true
        navArgumentBuilder.defaultValue = null
        navArgumentBuilder.type = NavType.StringType
    }
}
