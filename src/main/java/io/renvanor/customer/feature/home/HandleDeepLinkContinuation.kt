package io.renvanor.customer.feature.home

internal suspend fun HomeScreenContainerViewModel.handleDeepLinkIfPresent() {
    // Without a navigation target the URI stays pending for a later call.
    if (deepLinkHandler.targetProvider.getTarget() != null) {
        deepLinkHandler.uri?.let { deepLinkUri ->
            // The pending link is consumed so it is handled only once.
            deepLinkHandler.uri = null
            deepLinkHandler.parseDeepLink(deepLinkUri)?.let { deepLink ->
                deepLinkNavigator.navigate(deepLink)
            }
        }
    }
}
