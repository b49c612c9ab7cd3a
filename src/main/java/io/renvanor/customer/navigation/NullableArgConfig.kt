/*
 * Marks a navigation argument as a nullable string. It sets the same two properties as
 * NullableDefaultNavArgConfig and NullableNavArgConfig.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NullableArgConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.nullable = true
        builder.type = NavType.StringType
    }
}
