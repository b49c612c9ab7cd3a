package io.renvanor.customer.core.error

/**
 * Because the class is sealed, a when over these two objects is exhaustive.
 */
sealed class ErrorType {
    object NetworkError : ErrorType()
    object UnknownError : ErrorType()

    /** The two types under the names the post-order screen's error content matches them by. */
    companion object {
        val NoInternet: ErrorType get() = NetworkError
        val Generic: ErrorType get() = UnknownError
    }
}
