/*
 * Argument builder that types the web view URL navigation argument as a string.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object WebViewUrlArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
