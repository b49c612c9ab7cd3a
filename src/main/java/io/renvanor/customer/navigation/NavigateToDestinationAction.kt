/*
 * Returns a lambda that navigates to the new-challenge route with the options from
 * NavigateToDestinationLambda, imported here as DestinationNavOptionsBuilder.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.NavigateToDestinationLambda as DestinationNavOptionsBuilder

fun NavigateToDestinationAction(navController: NavHostController): () -> Unit {
    return {
        navController.navigate(
            route = Route.NewChallengeRoute.pattern.path,
            builder = DestinationNavOptionsBuilder
        )
    }
}
