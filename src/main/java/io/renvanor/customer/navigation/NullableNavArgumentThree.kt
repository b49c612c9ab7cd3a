/*
 * Declares a nullable string navigation argument that defaults to null, configured exactly like
 * NullableNavArgument and NullableNavArgumentTwo.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NullableNavArgumentThree: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.nullable = true
        builder.defaultValue = null
        builder.type = NavType.StringType
    }
}
