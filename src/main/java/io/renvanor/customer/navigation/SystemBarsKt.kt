package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.ThemeColors.PrimaryVariant

/**
 * Set system bars colors
 *
 * @param systemUiController The SystemUiController from Accompanist
 * @param statusBarColor Status bar color
 * @param navigationBarColor Navigation bar color
 * @param darkIcons Whether to use dark icons on the navigation bar
 * @param navigationDarkIcons Whether the navigation bar contrast is enforced
 */
@Composable
fun SetSystemBarsColors(
    systemUiController: SystemUiController,
    statusBarColor: Color = Color.Transparent,
    navigationBarColor: Color = Color.White,
    darkIcons: Boolean = navigationBarColor.luminance() >= 0.5f,
    navigationDarkIcons: Boolean = true
) {
    // SideEffect runs after each successful composition, so the colors are reapplied on every
    // recomposition. By default darkIcons follows the navigation color's luminance: 0.5 or above
    // gives dark icons, so white (1.0) is dark and black (0.0) light.
    SideEffect {
        // First set the navigation bar color
        systemUiController.setNavigationBarColor(navigationBarColor, darkIcons)
        // Then set the status bar color
        systemUiController.setStatusBarColor(statusBarColor)
        // Then apply the navigation bar flag
        systemUiController.isNavigationBarContrastEnforced = navigationDarkIcons
    }
}

/** The same colors, the navigation bar's contrast under the name the thank-you screen passes it by. */
@Composable
fun SetSystemBarsColors(systemUiController: SystemUiController, darkNavigationBarIcons: Boolean) {
    SetSystemBarsColors(systemUiController, navigationDarkIcons = darkNavigationBarIcons)
}

/**
 * Set system bars colors based on current theme
 *
 * @param systemUiController The SystemUiController from Accompanist
 */
@Composable
fun ThemedSystemBars(
    systemUiController: SystemUiController
) {
    // The status bar takes the theme Surface color and the navigation bar keeps the default. Icons
    // are forced dark regardless of luminance.
    val colors = AppTheme.colors
    SetSystemBarsColors(
        systemUiController = systemUiController,
        statusBarColor = colors.surface,
        darkIcons = true
    )
}

/**
 * Set system bars colors with the theme status bar color
 *
 * @param systemUiController The SystemUiController from Accompanist
 * @param darkIcons Whether the navigation bar takes the fixed color instead of the theme color
 */
@Composable
fun SystemBarsWithIconTint(
    systemUiController: SystemUiController,
    darkIcons: Boolean = false
) {
    // This darkIcons only chooses the navigation bar color. Icons are always dark.
    val navigationBarColor = if (darkIcons) Color.White else AppTheme.colors.surface
    SetSystemBarsColors(
        systemUiController = systemUiController,
        statusBarColor = AppTheme.colors.surface,
        navigationBarColor = navigationBarColor,
        darkIcons = true,
        navigationDarkIcons = true
    )
}

/**
 * Passes the same arguments as LightScreenSystemBars, so changing one does not change the other.
 */
@Composable
fun LightSystemBars(
    systemUiController: SystemUiController
) {
    SetSystemBarsColors(
        systemUiController = systemUiController,
        statusBarColor = Color.White,
        darkIcons = true
    )
}

@Composable
fun LightScreenSystemBars(
    systemUiController: SystemUiController
) {
    SetSystemBarsColors(
        systemUiController = systemUiController,
        statusBarColor = Color.White,
        darkIcons = true
    )
}

/**
 * Only delegates, so changing ThemedSystemBars also changes the default bars.
 */
@Composable
fun DefaultSystemBars(
    systemUiController: SystemUiController
) {
    ThemedSystemBars(systemUiController)
}

fun NavGraphBuilder.AddWebViewDestination(
    systemUiController: SystemUiController
) {
    // The start destination is the single page, so navigating to the graph route opens that page.
    navigation(
        startDestination = Route.WebviewRoute.WebViewPageRoute.pattern.path,
        route = Route.WebviewRoute.pattern.path
    ) {
        // Requires the "webViewUrl" argument. If it is missing, content throws
        // IllegalArgumentException after the bar colors are set.
        composable(
            route = Route.WebviewRoute.WebViewPageRoute.pattern.path,
            arguments = listOf(
                navArgument(
                    name = "webViewUrl",
                    builder = WebViewUrlArgument
                ),
            ),
            content = { entry ->
                SetSystemBarsColors(
                    systemUiController = systemUiController,
                    navigationBarColor = PrimaryVariant
                )
                val url = entry.arguments?.getString("webViewUrl")
                url?.ComposeWebView()
                    ?: throw IllegalArgumentException("URL parameter wasn't found. Please make sure it was set!")
            }
        )
    }
}

/**
 * Status bar only: transparent, with dark or light content (the destinations' shorthand; some
 * name the content darkIcons, others statusBarDarkContent).
 */
@Composable
fun SystemUiController.SetSystemBarsColors(darkIcons: Boolean = false, statusBarDarkContent: Boolean = darkIcons) {
    SideEffect { setStatusBarColor(Color.Transparent, statusBarDarkContent) }
}
