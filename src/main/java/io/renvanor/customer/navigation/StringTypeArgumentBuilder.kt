/*
 * Configures a navigation argument to use NavType.StringType, for places that expect an argument
 * builder function.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class StringTypeArgumentBuilder : (NavArgumentBuilder) -> Unit {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
