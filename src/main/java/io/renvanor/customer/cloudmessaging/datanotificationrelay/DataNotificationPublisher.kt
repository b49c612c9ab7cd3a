package io.renvanor.customer.cloudmessaging.datanotificationrelay

/**
 * A publisher for data notifications.
 */
interface DataNotificationPublisher {
    /**
     * Suspending, so the messaging service calls it from its IO scope.
     */
    suspend fun publish(dataNotification: DataNotification)
}
