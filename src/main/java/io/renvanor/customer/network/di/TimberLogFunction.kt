/*
 * Writes each given string to Timber as a debug log line.
 */
package io.renvanor.customer.network.di

import timber.log.Timber

object TimberLogFunction : (String) -> Unit {

    override fun invoke(value: String) {
        Timber.d(value)
    }
}
