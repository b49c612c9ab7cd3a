/*
 * Shows the post order screen for one navigation entry. It clears the shared loading flag, sets
 * the system bars with darkIcons = false and reads the required orderId argument. It then passes
 * the order id, a Hilt view model and the nav controller to PostOrderScreen.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.postorder.presentation.PostOrderScreen

internal class PostOrderDestination(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        loadingState.value = false
        SetSystemBarsColors(
            systemUiController = systemUiController,
            darkIcons = false,
        )

        // Throws IllegalArgumentException when the entry has no arguments or no orderId string.
        val orderId = requireNotNull(
            it.arguments?.getString("orderId")
        ) {
            "\"orderId\" parameter wasn't found. Please make sure it's set!"
        }

        PostOrderScreen(
            orderId = orderId,
            viewModel = hiltViewModel(),
            navController = navController,
        )
    }
}
