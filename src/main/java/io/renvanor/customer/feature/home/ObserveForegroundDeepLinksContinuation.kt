/*
 * Refreshes the home screen on every foreground deep-link notification, suspending for as long as
 * the channel is being collected.
 */
package io.renvanor.customer.feature.home

import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun HomeScreenContainerViewModel.observeAndHandleForegroundDeepLinks() {
    notifyDeepLinkReceivedOnForegroundChannel.channel.receiveAsFlow().collect {
        refreshHome()
    }
}
