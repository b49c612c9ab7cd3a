/*
 * Declares a navigation argument as an Int, so it is read from the entry's arguments with getInt,
 * not getString.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object OtherNavArgConfig : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
    }
}
