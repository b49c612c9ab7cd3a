/*
 * Turns the callback chain of the fused location client into one suspending call that returns
 * coordinates or null. getCurrentLocation wraps its continuation in an error handler and a
 * location handler, then hands both to LocationAvailabilityHandler, which reads the last known
 * location and passes it to LocationResultHandler. That handler may request a fresh location. The
 * later handlers reach fusedLocationClient and context through this instance, which is why both
 * are public.
 */
package io.renvanor.customer.common.address.location.data

import android.content.Context
import android.location.Location
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import io.renvanor.customer.common.address.location.domain.LocationProvider
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

class FusedLocationDataSource(
    val context: Context,
    val fusedLocationClient: FusedLocationProviderClient
) : LocationProvider {
    override suspend fun getCurrentLocation(): Coordinates? = suspendCancellableCoroutine { continuation ->
        val onError = ContinuationErrorHandler(
            continuation
        )

        val onLocation = LocationContinuationHandler(
            continuation
        )

        // Both b.p calls must return true for the context and the fine and coarse permission
        // names. Otherwise the coroutine resumes with null and the client is never contacted.
        if (com.facebook.internal.security.b.p(context, "android.permission.ACCESS_FINE_LOCATION") &&
            com.facebook.internal.security.b.p(context, "android.permission.ACCESS_COARSE_LOCATION")
        ) {
            try {
                // Only a successful availability task moves the chain on. The handler ignores the
                // availability value and always goes on to read the last location.
                fusedLocationClient.locationAvailability.addOnSuccessListener(
                    LocationAvailabilityHandler(
                        this,
                        onError,
                        onLocation
                    )
                )
            } catch (ex: ApiException) {
                // An ApiException thrown while the task is being set up resumes the caller with
                // that exception instead of a value.
                onError(ex)
            }
        } else {
            // Resumes with null, so callers see the same result as for a missing location.
            onLocation(null)
        }
    }

    /**
     * Adapts the continuation to a plain (Throwable) -> Unit so that task failure listeners can
     * end the suspension with an error.
     */
    internal class ContinuationErrorHandler(
        private val continuation: CancellableContinuation<Coordinates?>
    ) : (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            continuation.resumeWithException(error)
        }
    }

    internal class LocationContinuationHandler(
        val continuation: CancellableContinuation<Coordinates?>
    ) : (Location?) -> Unit {

        override fun invoke(lastLocation: Location?) {
            // A null Location becomes a null result. If the coroutine was already cancelled, the
            // value is dropped and LocationErrorLogger receives the cancellation cause.
            continuation.resume(lastLocation?.let {
                Coordinates(
                    lastLocation.latitude,
                    lastLocation.longitude
                )
            }, LocationErrorLogger)
        }
    }
}
