/*
 * Outcome of adding a card: success with an optional brand, failure with an optional error, or a
 * 3-D Secure redirect by POST or GET.
 */
package io.renvanor.customer.feature.purchasing.addcard.domain.model

sealed class AddCardResult {
    data class Success(val brand: String?) : AddCardResult()
    data class Failure(val error: String?) : AddCardResult()
    data class ThreeDSecureRequiredByPost(val redirectUrl: String, val postData: String, val id: String) : AddCardResult()
    data class ThreeDSecureRequiredByGet(val redirectUrl: String, val id: String) : AddCardResult()
}
