// Stand-in for Play services' fused location provider, the device service behind
// LocationServices.getFusedLocationProviderClient (no Play services on this device: the library's
// client waits for a service that never answers): answers from the platform's LocationManager, the
// device's own location service. Location counts as available while a provider is enabled; the last
// location is the newest fix an enabled provider holds (null when none holds one); a current
// location is asked of the GPS provider (or another enabled one) and is null when none answers
// within the platform's 30 seconds. Other calls go to the library's client.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

@SuppressLint("MissingPermission")
class LocationManagerClient(private val context: Context) :
    FusedLocationProviderClient by LocationServices.getFusedLocationProviderClient(context) {
    private val manager = context.getSystemService(LocationManager::class.java)

    override fun getLocationAvailability(): Task<LocationAvailability> =
        Tasks.forResult(if (manager.getProviders(true).isEmpty()) LocationAvailability.zzb else LocationAvailability.zza)

    override fun getLastLocation(): Task<Location> =
        Tasks.forResult(manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.elapsedRealtimeNanos })

    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> {
        val providers = manager.getProviders(true)
        val provider = providers.firstOrNull { it == LocationManager.GPS_PROVIDER } ?: providers.firstOrNull()
            ?: return Tasks.forResult(null)
        val result = TaskCompletionSource<Location>()
        val signal = CancellationSignal()
        token?.onCanceledRequested { signal.cancel(); result.trySetResult(null) }
        manager.getCurrentLocation(provider, signal, context.mainExecutor) { result.trySetResult(it) }
        Handler(Looper.getMainLooper()).postDelayed({ signal.cancel(); result.trySetResult(null) }, 30_000)
        return result.task
    }
}
