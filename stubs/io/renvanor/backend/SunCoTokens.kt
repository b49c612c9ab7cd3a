// Stand-in: part of the local backend stand-in (stubs/io/renvanor/backend, see README). The chat
// service (Sunshine Conversations) logs a user in with a token that the app's backend signs; here the
// backend stand-in signs it (an HS256 JWT over the customer's id) and the Smooch stand-in checks it.
package io.renvanor.backend

import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SunCoTokens {
    private const val SECRET = "local-sunco-secret"
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    private fun sign(content: String): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(SECRET.toByteArray(), "HmacSHA256"))
        encoder.encodeToString(doFinal(content.toByteArray()))
    }

    /** A token for the chat user whose external id is [externalId]. */
    fun issue(externalId: String): String {
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT","kid":"app"}""".toByteArray())
        val payload = encoder.encodeToString("""{"scope":"appUser","external_id":"$externalId"}""".toByteArray())
        return "$header.$payload.${sign("$header.$payload")}"
    }

    /** The external id a token was issued for, or null when the backend did not sign it. */
    fun verify(jwt: String): String? {
        val parts = jwt.split('.')
        if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) return null
        val payload = String(Base64.getUrlDecoder().decode(parts[1]))
        return Regex(""""external_id":"([^"]*)"""").find(payload)?.groupValues?.get(1)
    }
}
