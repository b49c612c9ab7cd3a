package io.renvanor.customer.cloudmessaging.datanotificationrelay

import kotlinx.coroutines.flow.Flow

/**
 * An event source for data notifications.
 */
interface DataNotificationSource {
    /**
     * Stream of notifications sent through the matching publisher.
     */
    fun events(): Flow<DataNotification>
}

/** The home container view model's name for the data-notification source. */
typealias DataNotificationObserver = DataNotificationSource
