/*
 * Lists the reasons a store status lookup can fail, each carried by StoreStatusResult.Failure.
 */
package io.renvanor.customer.common.storestatus.domain

sealed class StoreStatusError {
    object CustomerNotEligible : StoreStatusError()
    object CustomerMissing : StoreStatusError()
    object NetworkError : StoreStatusError()
    object ServerError : StoreStatusError()
    object UnknownError : StoreStatusError()
}
