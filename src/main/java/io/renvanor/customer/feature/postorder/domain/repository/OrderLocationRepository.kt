package io.renvanor.customer.feature.postorder.domain.repository

import io.renvanor.customer.feature.postorder.domain.model.RiderLocation

interface OrderLocationRepository {
    /** The rider's last known location for the order and when it was taken. */
    suspend fun getOrderLocation(orderId: String): RiderLocation
}
