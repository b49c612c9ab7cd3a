/*
 * Configures a navigation argument by setting its type to NavType.StringType and leaving every
 * other builder option at its default.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ArgTypeSetterFive : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.apply {
            type = NavType.StringType
        }
    }
}
