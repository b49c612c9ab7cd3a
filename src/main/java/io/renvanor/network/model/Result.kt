/*
 * Represents a call outcome: Success carries a value; Error is either HttpFail, with optional
 * code, message and extensions, or the singleton UnknownError.
 */
package io.renvanor.network.model

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    sealed class Error : Result<Nothing>() {
        data class HttpFail(
            val code: String? = null,
            val message: String? = null,
            val extensions: Map<String, Any>? = null
        ) : Error()

        object UnknownError : Error()
    }
}
