package io.renvanor.customer.core.error

/**
 * Because the class is sealed, a when over these two objects is exhaustive.
 */
sealed class ErrorType {
    object NetworkError : ErrorType()
    object UnknownError : ErrorType()
}
