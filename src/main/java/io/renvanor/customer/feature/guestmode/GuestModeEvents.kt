package io.renvanor.customer.feature.guestmode

import kotlinx.coroutines.channels.Channel

class GuestModeEvents {
    val events = Channel<GuestModeEvent>(Channel.BUFFERED)
}
