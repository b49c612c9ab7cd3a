// Stand-in for the Smooch SDK's Smooch entry point (Smooch is not served; no chat server here):
// login answers with an error, logout succeeds, and the push token is kept.
package io.smooch.core

object Smooch {
    @Volatile
    private var lastLoginResult: LoginResult? = null

    @Volatile
    var firebaseCloudMessagingToken: String? = null
        private set

    @JvmStatic
    fun login(userId: String, jwt: String, callback: SmoochCallback?) {
        lastLoginResult = LoginResult.ERROR
        callback?.run(SmoochCallback.Response(503, "Smooch is not available", null))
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
