/*
 * Treats a failed token task as a null token, resuming the waiting coroutine with null so no
 * exception reaches it.
 */
package io.renvanor.customer.common.firebase

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation

class FcmTokenFailureListener(private val continuation: CancellableContinuation<String?>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(null, FcmTokenFailureHandler)
    }
}
