/*
 * Carries a single nullable Boolean result, which is null when not given.
 */
package io.renvanor.customer.feature.purchasing.checkout.data

data class DeleteCreditCard(
    val result:Boolean? =null
)
