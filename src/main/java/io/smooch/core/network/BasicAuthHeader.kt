package io.smooch.core.network

import io.smooch.core.facade.FacadeImpl
import io.smooch.core.utils.StringUtils
import okio.ByteString.Companion.encode
import java.nio.charset.StandardCharsets

/**
 * Resolves Auth header for basic authentication. Auth header is resolved lazily every time [getValue] is called
 * Value is retrieved directly from the app token of the [FacadeImpl]
 */
class BasicAuthHeader(val facade: FacadeImpl) :
    RequestHeader("Authorization") {

    override fun getValue(): String? {
        val appToken = facade.appToken
        if(!StringUtils.isEmpty(appToken)) {
            // The trailing colon keeps the credentials format: "abc" encodes as "YWJjOg==".
            val appTokenToEncode = "$appToken:"
            val authToken = appTokenToEncode.encode(StandardCharsets.ISO_8859_1).base64()
            // basic auth with an empty password
            return "Basic $authToken"
        }
        // No value while the app token is empty.
        return null
    }
}
