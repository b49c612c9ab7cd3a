/*
 * Bridges the Smooch login callback to a suspended coroutine. The waiting caller resumes with true
 * when the response carries no error and false otherwise, and any error is then logged.
 */
package io.renvanor.customer.feature.profile.customerservice.client

import io.smooch.core.SmoochCallback
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

@Suppress("TooGenericExceptionCaught")
internal class LoginCallback(private val continuation: CancellableContinuation<Boolean>) : SmoochCallback {

    override fun run(response: SmoochCallback.Response) {
        val loggedIn = response.error == null
        continuation.resume(loggedIn)

        response.error?.run {
            Timber.e("Login error: $this")
        }
    }

}
