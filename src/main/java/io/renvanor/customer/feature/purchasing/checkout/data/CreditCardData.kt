/*
 * Plain value holder for one card. Every field is a nullable string or map except status, which is
 * a required Int.
 */
package io.renvanor.customer.feature.purchasing.checkout.data

data class CreditCardData(
        val id: String?,
        val brand: String?,
        val brandLogo: String?,
        val label: String?,
        val expiryMonth: String?,
        val expiryYear: String?,
        val threeDSRedirect: String?,
        val threeDSMethod: String?,
        val threeDSParameters: Map<String, String>?,

        val lastFour: String?,
        val status: Int
)
