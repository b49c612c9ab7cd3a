package io.renvanor.customer.common.snackbar

import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.channels.Channel

/** The name the phone-verification view models use for [SnackbarQueue]. */
typealias SnackbarChannel = SnackbarQueue

class SnackbarQueue {
    val events = Channel<SnackbarEvent>(capacity = Channel.BUFFERED)
    suspend fun send(event: SnackbarEvent) {
        // Suspends once the buffered capacity is full, until a collector receives.
        events.send(event)
    }
}
