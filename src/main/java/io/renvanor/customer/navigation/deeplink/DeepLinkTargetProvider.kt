package io.renvanor.customer.navigation.deeplink

import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The navigation target that deep links open their routes in: the main screen's inner host, set
 * while that host is shown (with its graph) and cleared when it leaves.
 */
class DeepLinkTargetProvider {
    @Volatile
    private var target: NavController? = null

    fun setTarget(navController: NavController?) {
        target = navController
    }

    fun getTarget(): NavController? = target
}

/**
 * Opens a resolved deep link route in the current target, on the main thread.
 */
class DeepLinkNavigator(private val targetProvider: DeepLinkTargetProvider) {
    suspend fun navigate(route: String) = withContext(Dispatchers.Main.immediate) {
        targetProvider.getTarget()?.navigate(route)
    }
}
