/*
 * Sets a navigation argument's type to string and leaves its nullability and default as the
 * builder had them.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NavArgumentType: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
