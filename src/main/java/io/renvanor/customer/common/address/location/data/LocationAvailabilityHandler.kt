/*
 * Acts as the second step of the location chain. Once availability succeeds, it reads the client's
 * last known location and routes the outcome to the shared onLocation and onError callbacks.
 */
package io.renvanor.customer.common.address.location.data

import android.location.Location
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.TaskExecutors

class LocationAvailabilityHandler(
    val repository: FusedLocationDataSource,
    val onError: (Throwable) -> Unit,
    val onLocation: (Location?) -> Unit
) : (LocationAvailability) -> Unit {

    override fun invoke(availability: LocationAvailability) {
        repository.fusedLocationClient.lastLocation
            .apply {
                // The success result runs on the main thread through a LocationResultHandler,
                // which decides whether a fresh request is needed.
                addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    LocationResultHandler(
                        repository,
                        onLocation,
                        onError
                    )::invoke
                )
                // A failed last-location task resumes the suspended caller with that failure.
                addOnFailureListener { onError(it) }
            }
    }

}
