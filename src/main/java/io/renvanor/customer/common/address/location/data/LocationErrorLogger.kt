/*
 * Logs a location failure at debug level through Timber. It serves as the cancellation callback
 * when coordinates are resumed.
 */
package io.renvanor.customer.common.address.location.data

import timber.log.Timber

object LocationErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.d(throwable, "Error getting user location")
    }
}
