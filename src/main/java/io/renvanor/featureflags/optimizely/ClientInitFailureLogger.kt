/*
 * Logs, through Timber, a cancelled client start as an error.
 */
package io.renvanor.featureflags.optimizely

import timber.log.Timber

internal object ClientInitFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "Client not initialized")
    }
}
