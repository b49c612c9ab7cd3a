/*
 * Returns, when invoked, a message embedding the given exception's string form, which is held as a
 * Throwable.
 */
package com.braze

internal class ThrowableLogMessage(exception: Exception) : Function0<String?> {
    val throwable: Throwable = exception

    override fun invoke() = "Failed to log throwable: $throwable"
}
