/*
 * Passes the token, which may be null, to Adjust as the push token, then resumes the waiting
 * coroutine with the same value.
 */
package io.renvanor.customer.common.firebase

import com.adjust.sdk.Adjust
import kotlinx.coroutines.CancellableContinuation

class FcmTokenCallback(private val continuation: CancellableContinuation<String?>) : (String?) -> Unit {
    override fun invoke(token: String?) {
        Adjust.setPushToken(token)
        continuation.resume(token, IgnoreThrowableHandler)
    }
}
