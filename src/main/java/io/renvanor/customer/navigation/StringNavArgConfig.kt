/*
 * Sets only the argument type to string and leaves nullable as the builder had it, the same change
 * ObjectNavArgConfig and NonNullableNavArgConfig make.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configuration for a string navigation argument.
 */
internal object StringNavArgConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
