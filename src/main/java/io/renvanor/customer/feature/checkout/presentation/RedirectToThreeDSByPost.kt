/*
 * Payment card effect holding a redirect URL together with the data to post.
 */
package io.renvanor.customer.feature.checkout.presentation

data class RedirectToThreeDSByPost(
    val redirectUrl: String,
    val postData: String
) : PaymentCardViewModel.PaymentCardEffect
