package io.renvanor.customer.common.snackbar

import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** The name the phone-verification view models use for [SnackbarQueue]. */
typealias SnackbarChannel = SnackbarQueue

class SnackbarQueue {
    val events = Channel<SnackbarEvent>(capacity = Channel.BUFFERED)
    suspend fun send(event: SnackbarEvent) {
        // Suspends once the buffered capacity is full, until a collector receives.
        events.send(event)
    }

    /** The events as a flow, each to one collector (the customer view model's snackbar). */
    val messages get() = events.receiveAsFlow()
}
