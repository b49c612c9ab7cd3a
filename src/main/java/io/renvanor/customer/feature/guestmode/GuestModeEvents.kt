package io.renvanor.customer.feature.guestmode

import kotlinx.coroutines.flow.MutableSharedFlow

class GuestModeEvents {
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 64)
}

/** The home container view model's name for the guest sign-up events. */
typealias GuestModeSignUpChannel = GuestModeEvents
