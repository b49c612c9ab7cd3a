package io.renvanor.customer.common.firebase

import androidx.appcompat.g
import com.google.android.datatransport.runtime.scheduling.persistence.k
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

/**
 * Resumes the continuation exactly once: with the min version after a successful fetch and
 * activation, or with null when the fetch fails.
 */
class RemoteConfigFetchListener<in TResult>(
  private val continuation: CancellableContinuation<MinVersionConfig?>
) : OnCompleteListener<TResult> {
  override fun onComplete(fetchTask: Task<TResult>) {
    if (fetchTask.isSuccessful) {
      val remoteConfig = g.h()
      // Activate the fetched config once both config caches are loaded
      val fetchedConfigTask = remoteConfig.d.b()
      val activatedConfigTask = remoteConfig.e.b()
      Tasks.g(fetchedConfigTask, activatedConfigTask)
        .k(remoteConfig.c, k(remoteConfig, fetchedConfigTask, activatedConfigTask))
        .addOnCompleteListener(
          RemoteConfigActivateListener(
            continuation
          )
        )
    } else {
      Timber.c("Error while fetching firebase config $fetchTask")
      // Failure resumes with null rather than an exception, so the awaiting coroutine does not
      // throw.
      continuation.M(null)
    }
  }
}
