/*
 * Creates one NavHostController per NavHost call and exposes it through LocalNavHostController, so
 * nested composables can reach it without having it passed down.
 */
package io.renvanor.customer.uicore.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

val LocalNavHostController = staticCompositionLocalOf<NavHostController> {
    // Reading the local outside NavHost throws IllegalStateException with this message, since
    // there is no default controller.
    error("Provide a nav host controller")
}

@Composable
fun NavHost(content: @Composable () -> Unit) {
    val navController = rememberNavController()
    CompositionLocalProvider(
        LocalNavHostController provides navController,
        content = content
    )
}
