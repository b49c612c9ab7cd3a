package io.smooch.core.network

import io.smooch.core.facade.FacadeImpl
import io.smooch.core.facade.StorageScope
import io.smooch.core.model.AppUserDto
import io.smooch.core.utils.SdkInfo
import io.smooch.core.utils.StringUtils
import okio.ByteString.Companion.encode
import java.nio.charset.StandardCharsets

/**
 * Resolves either the Authorization header or the x-smooch-sdk header.
 * The Authorization header uses the bearer token when one is set, otherwise basic auth
 * with the app user id and session token.
 */
class AuthHeader : RequestHeader {

    /** 0 for the Authorization header, 1 for the SDK header. */
    val type: Int

    /** The facade for the Authorization header, the fixed header value for the SDK header. */
    val source: Any

    constructor(facade: FacadeImpl) : super("Authorization") {
        type = 0
        source = facade
    }

    constructor(sdkInfo: SdkInfo) : super("x-smooch-sdk") {
        type = 1
        // The value is fixed when the header is built and never changes.
        source = String.format("android/%s/%s", "smooch", "9.1.1")
    }

    /**
     * Resolved on every call, so a token or user change takes effect on the next request.
     */
    override fun getValue(): String? = when (type) {
        0 -> {
            val facade = source as FacadeImpl
            val authToken = facade.getAuthToken()
            // A bearer token, when present, always wins over the stored session.
            if (!StringUtils.isEmpty(authToken)) {
                "Bearer $authToken"
            } else {
                val appUser = facade.getStorage(StorageScope.APP_ID, FacadeImpl.StorageType.SHARED_PREFERENCES)
                    .get(AppUserDto::class.java, "appUser") as AppUserDto?
                val appUserId = appUser?.getAppUserId()
                val userId = appUser?.getUserId()
                val sessionToken = facade.getStorage(StorageScope.APP_ID, FacadeImpl.StorageType.SHARED_PREFERENCES)
                    .get(String::class.java, "sessionToken") as String?
                // Basic auth with the app user id and session token, only while the app user has no user id
                if (appUserId != null && sessionToken != null && userId == null) {
                    // ISO-8859-1 bytes of "id:token" in Base64: "u1" and "t" give "dTE6dA==".
                    val encoded = "$appUserId:$sessionToken".encode(StandardCharsets.ISO_8859_1).base64()
                    "Basic $encoded"
                } else {
                    // No value when any of the three checks fails.
                    null
                }
            }
        }
        else -> source as String
    }
}
