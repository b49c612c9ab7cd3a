/*
 * Declares a navigation argument as a nullable string that defaults to null, so a route may omit
 * it and readers then get null.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NullableNavArgument: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.nullable = true
        builder.defaultValue = null
        builder.type = NavType.StringType
    }
}
