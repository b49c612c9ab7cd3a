/*
 * Completes a suspended minimum-version lookup once Remote Config activation finishes. On success
 * it reads the activated minimum app version and resumes with a MinVersionConfig; on failure it
 * logs the task and resumes with null.
 */
package io.renvanor.customer.common.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import timber.log.Timber

class RemoteConfigActivateListener<TResult>(
  private val continuation: CancellableContinuation<MinVersionConfig?>
) : OnCompleteListener<TResult> {
  override fun onComplete(activateTask: Task<TResult>) {
    if (activateTask.isSuccessful) {
      if (continuation.isActive) {
        // The activated value wins over the default value; without either the version is 0
        val minAppVersion = FirebaseRemoteConfig.getInstance().getDouble("ANDROID_NCA_MIN_APP_VERSION")
        // The Double is truncated by toInt, so 2.9 becomes version 2; the cancellation handler is
        // empty.
        continuation.resume(MinVersionConfig(minAppVersion.toInt())) {
        }
      } else {
        continuation.resume(null)
      }
    } else {
      Timber.e("Error while activating firebase config $activateTask")
      continuation.resume(null)
    }
  }
}
