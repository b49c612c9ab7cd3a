// Stands in for Adyen's client-side card encrypter under its R8 name com.adyen.checkout.cse.a
// (Adyen 4 is not served). Without Adyen's encryption no field can be encrypted, so every
// encrypted field is null and adding a card fails before anything is sent.
package com.adyen.checkout.cse

object a {
    class EncryptedCard(val b: String?, val c: String?, val d: String?, val e: String?)

    fun a(card: e, publicKey: String): EncryptedCard = EncryptedCard(null, null, null, null)
}
