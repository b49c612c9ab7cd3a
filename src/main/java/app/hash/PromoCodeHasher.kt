package app.hash

import java.security.MessageDigest

/** The promotion id sent to fraud tracking: the promo code's SHA-256 in hex, so no code leaves as text. */
object PromoCodeHasher {
    @JvmStatic
    fun hash(promoCode: String?): String? = promoCode?.let { code ->
        MessageDigest.getInstance("SHA-256").digest(code.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
