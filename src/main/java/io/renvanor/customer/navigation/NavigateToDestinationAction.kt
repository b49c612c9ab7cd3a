package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

fun NavHostController.NavigateToDestinationAction(): () -> Unit {
    return {
        // DestinationNavOptionsBuilder is applied on every call, so all navigations here share the
        // same options.
        navigate(
            route = Route.DestinationRoute.pattern.path,
            builder = DestinationNavOptionsBuilder
        )
    }
}
