package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configuration for a nullable string navigation argument.
 * Allows arguments to be passed as null.
 */
internal object NullableNavArgConfig : (NavArgumentBuilder) -> Unit {
    /**
     * Both fields are only stored on the builder, so their order does not matter. StringType
     * accepts null.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        builder.nullable = true
        builder.type = NavType.StringType
    }
}
