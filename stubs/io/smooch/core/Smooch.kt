// Stand-in for the Smooch SDK's Smooch entry point (Smooch is not served; no chat server here):
// login accepts a user whose token the backend (stand-in) issued for that user and refuses any
// other, logout succeeds, and the push token is kept.
package io.smooch.core

import io.renvanor.backend.SunCoTokens

object Smooch {
    @Volatile
    private var lastLoginResult: LoginResult? = null

    @Volatile
    var firebaseCloudMessagingToken: String? = null
        private set

    @JvmStatic
    fun login(userId: String, jwt: String, callback: SmoochCallback?) {
        if (SunCoTokens.verify(jwt) == userId) {
            lastLoginResult = LoginResult.SUCCESS
            callback?.run(SmoochCallback.Response(200, null, null))
        } else {
            lastLoginResult = LoginResult.ERROR
            callback?.run(SmoochCallback.Response(401, "Invalid auth", null))
        }
    }

    @JvmStatic
    fun logout(callback: SmoochCallback?) {
        lastLoginResult = null
        callback?.run(SmoochCallback.Response(200, null, null))
    }

    @JvmStatic
    fun getLastLoginResult(): LoginResult? = lastLoginResult

    @JvmStatic
    fun setFirebaseCloudMessagingToken(token: String) {
        firebaseCloudMessagingToken = token
    }
}
