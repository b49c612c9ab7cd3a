package io.renvanor.network.utils

import io.renvanor.network.model.Result

// Runs the call and turns a thrown exception into UnknownError.
suspend fun <T> safeCall(
    call: suspend () -> Result<T>
): Result<T> {
    // Only Exception is caught; other Throwables propagate, and the exception itself is dropped.
    return try {
        call()
    } catch (e: Exception) {
        Result.Error.UnknownError
    }
}
