/*
 * Handles the fetch step of the minimum-version lookup. A successful fetch chains into activation,
 * whose listener resumes the same continuation; a failed fetch logs the task and resumes with
 * null.
 */
package io.renvanor.customer.common.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import timber.log.Timber

class RemoteConfigFetchListener<TResult>(
  private val continuation: CancellableContinuation<MinVersionConfig?>
) : OnCompleteListener<TResult> {
  override fun onComplete(fetchTask: Task<TResult>) {
    if (fetchTask.isSuccessful) {
      // Activate the fetched config
      FirebaseRemoteConfig.getInstance().activate()
        .addOnCompleteListener(
          RemoteConfigActivateListener(
            continuation
          )
        )
    } else {
      Timber.e("Error while fetching firebase config $fetchTask")
      // Without this resume, a failed fetch would leave the caller suspended.
      continuation.resume(null)
    }
  }
}
