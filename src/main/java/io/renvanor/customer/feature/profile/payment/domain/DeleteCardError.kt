/*
 * Failure reasons that DeleteCardUseCase returns inside a failed Result.
 */
package io.renvanor.customer.feature.profile.payment.domain

sealed class DeleteCardError : Exception() {
    object MissingParameters: DeleteCardError()
    object DeleteFailed: DeleteCardError()
}
