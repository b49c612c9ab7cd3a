/*
 * Passes data notifications from publishers to collectors through one buffered channel, converting
 * raw events with toDataNotification before publishing.
 */
package io.renvanor.customer.cloudmessaging.datanotificationrelay

import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * An event source and publisher for data notifications.
 */
class DataNotificationRelay : DataNotificationPublisher, DataNotificationSource {
    private val events = Channel<DataNotification>(Channel.BUFFERED)

    override suspend fun publish(dataNotification: DataNotification) {
        // Suspends once the buffer is full, until a collector receives.
        events.send(dataNotification)
    }

    suspend fun processDataNotification(context: Context, event: DataNotificationEvent) {
        publish(event.toDataNotification())
    }

    /**
     * With several collectors, each notification reaches only one of them.
     */
    override fun events(): Flow<DataNotification> = events.receiveAsFlow()
}
