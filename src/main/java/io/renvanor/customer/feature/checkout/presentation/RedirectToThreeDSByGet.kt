/*
 * Payment card effect holding only a redirect URL, with no post data.
 */
package io.renvanor.customer.feature.checkout.presentation

data class RedirectToThreeDSByGet(val redirectUrl: String) : PaymentCardViewModel.PaymentCardEffect
