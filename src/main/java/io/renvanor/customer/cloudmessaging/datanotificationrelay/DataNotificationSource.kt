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

/** The data notifications under the name the post-order view model observes them by. */
typealias DataNotificationObserver = DataNotificationSource
