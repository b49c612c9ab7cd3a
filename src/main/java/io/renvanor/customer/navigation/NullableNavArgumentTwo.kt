/*
 * Declares a nullable string navigation argument that defaults to null, configured exactly like
 * NullableNavArgument and NullableNavArgumentThree.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NullableNavArgumentTwo: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.nullable = true
        builder.defaultValue = null
        builder.type = NavType.StringType
    }
}
