/*
 * Opens the charter feature sheet, passing six texts to buildQuery under fixed keys; only
 * charterCost may be null.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToServiceDetails(
    private val navController: NavHostController
) : (String, String, String, String, String, String?) -> Unit {
    /**
     * Callers pass these values by position through the function type, so reordering the
     * parameters silently moves values under other keys.
     */
    override fun invoke(
        title: String,
        description: String,
        expressTitle: String,
        expressCost: String,
        charterTitle: String,
        charterCost: String?
    ) {
        val path = Route.MainRoute.CharterNewFeatureSheetRoute.buildQuery(
            mapOf(
                "title" to title,
                "description" to description,
                "expressTitle" to expressTitle,
                "expressCost" to expressCost,
                "charterTitle" to charterTitle,
                "charterCost" to charterCost
            )
        )
        navController.navigate(path)
    }
}
