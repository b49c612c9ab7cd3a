package io.renvanor.customer.navigation.deeplink

import kotlinx.coroutines.channels.Channel

class DeepLinkChannelHolder {
    /**
     * Rendezvous channel: each send suspends until a receiver takes the item.
     */
    val channel = Channel<Any>()
}

/** The view-model factory's name for the deep-link channel (its deepLinkRouterProvider). */
typealias DeepLinkRouter = DeepLinkChannelHolder

/** The home container view model's name for the foreground deep-link channel holder. */
typealias DeepLinkForegroundChannel = DeepLinkChannelHolder

/** The customer view model's name for the foreground deep-link channel holder. */
typealias DeepLinkChannel = DeepLinkChannelHolder
