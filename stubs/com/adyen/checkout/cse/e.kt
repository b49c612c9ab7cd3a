// Stands in for Adyen's client-side-encryption card input under its R8 name
// com.adyen.checkout.cse.e (Adyen 4 is not served): the card fields to encrypt; `e.a.a` takes a
// field value as it is to be encrypted (surrounding blanks dropped).
package com.adyen.checkout.cse

import java.util.Date

class e(
    val number: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvc: String,
    val holderName: String,
    val generationTime: Date,
) {
    object a {
        fun a(value: String): String = value.trim()
    }
}
