package io.renvanor.customer.feature.guestmode

import kotlinx.coroutines.flow.MutableSharedFlow

class GuestModeEvents {
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 64)
}
