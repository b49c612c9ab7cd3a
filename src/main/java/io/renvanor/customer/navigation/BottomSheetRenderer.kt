package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.charterfeature.view.ShowSheet

/**
 * The charter new-feature sheet: the six texts its route carries (a free charter has no cost), and
 * a button that closes the sheet.
 */
internal class BottomSheetRenderer(
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val arguments = entry.arguments
        ShowSheet(
            title = arguments?.getString("title").orEmpty(),
            description = arguments?.getString("description").orEmpty(),
            expressTitle = arguments?.getString("expressTitle").orEmpty(),
            expressCost = arguments?.getString("expressCost").orEmpty(),
            charterTitle = arguments?.getString("charterTitle").orEmpty(),
            charterDeliveryOfferCost = arguments?.getString("charterCost"),
            onButtonClick = { navController.popBackStack() },
        )
    }
}
