/*
 * Acts as the third step of the location chain. It passes a cached last location straight on. When
 * there is none, it asks the fused client for a current high-accuracy fix, or reports null if
 * neither b.p call returns true.
 */
package io.renvanor.customer.common.address.location.data

import android.location.Location
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.TaskExecutors

class LocationResultHandler(
    val repository: FusedLocationDataSource,
    val onLocation: (Location?) -> Unit,
    val onError: (Throwable) -> Unit
) : (Location?) -> Unit {

    override fun invoke(lastLocation: Location?) {
        if (lastLocation != null) {
            // A cached fix ends the chain here, and no new request is made.
            onLocation(lastLocation)
        } else {
            // No cached location: request a fresh one
            val context = repository.context
            if (com.facebook.internal.security.b.p(context, "android.permission.ACCESS_FINE_LOCATION") ||
                com.facebook.internal.security.b.p(context, "android.permission.ACCESS_COARSE_LOCATION")
            ) {
                // Either context check must return true before the fresh request starts.
                repository.fusedLocationClient.getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    NeverCancelledToken()
                ).apply {
                    // The fresh request can also succeed with null, which onLocation turns into a
                    // null result.
                    addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        onLocation
                    )
                    // A failed fresh request resumes the caller with the error.
                    addOnFailureListener { onError(it) }
                }
            } else {
                // Without a passing check, the result is null rather than an error.
                onLocation(null)
            }
        }
    }
}
