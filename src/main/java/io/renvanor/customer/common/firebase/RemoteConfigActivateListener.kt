package io.renvanor.customer.common.firebase

import android.util.Log
import androidx.appcompat.g
import androidx.room.v
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONException
import timber.log.Timber

/**
 * Reads ANDROID_NCA_MIN_APP_VERSION after activation; every failure path resumes the continuation
 * with null.
 */
class RemoteConfigActivateListener<in TResult>(
  private val continuation: CancellableContinuation<MinVersionConfig?>
) : OnCompleteListener<TResult> {
  override fun onComplete(activateTask: Task<TResult>) {
    if (activateTask.isSuccessful) {
      if (continuation.b()) {
        val parameterHandler = g.h().h
        // The activated value wins over the default value; without either the version is 0
        val activatedValue = ConfigGetParameterHandler.a(parameterHandler.c)?.let { config ->
          try {
            // A missing or non-numeric key throws JSONException and counts as absent, so the
            // default is tried next.
            config.b.getDouble("ANDROID_NCA_MIN_APP_VERSION")
          } catch (e: JSONException) {
            null
          }
        }
        val minAppVersion = if (activatedValue != null) {
          // Fetched again only to hand to the registered listeners; when it is null nobody is
          // notified.
          val activatedConfig = ConfigGetParameterHandler.a(parameterHandler.c)
          if (activatedConfig != null) {
            // Notify the registered listeners about the read value
            synchronized(parameterHandler.a) {
              for (listener in parameterHandler.a) {
                parameterHandler.b.execute(v(2, listener, "ANDROID_NCA_MIN_APP_VERSION", activatedConfig))
              }
            }
          }
          activatedValue
        } else {
          val defaultValue = ConfigGetParameterHandler.a(parameterHandler.d)?.let { config ->
            try {
              config.b.getDouble("ANDROID_NCA_MIN_APP_VERSION")
            } catch (e: JSONException) {
              null
            }
          }
          if (defaultValue != null) {
            defaultValue
          } else {
            Log.w(
              "FirebaseRemoteConfig",
              String.format(
                "No value of type '%s' exists for parameter key '%s'.", "Double",
                "ANDROID_NCA_MIN_APP_VERSION"
              )
            )
            // Neither the activated nor the default config holds the key, so the warning is logged
            // and 0.0 is used.
            0.0
          }
        }
        // toInt truncates toward zero, e.g. 412.9 becomes 412.
        continuation.resume(MinVersionConfig(minAppVersion.toInt())) {
        }
      } else {
        // Any result other than a passing check above also resumes with null.
        continuation.M(null)
      }
    } else {
      Timber.c("Error while activating firebase config $activateTask")
      continuation.M(null)
    }
  }
}
