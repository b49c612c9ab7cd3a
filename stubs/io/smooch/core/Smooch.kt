// Stand-in for the Smooch SDK's Smooch entry point (Smooch is not served; no chat server here):
// login answers with an error, logout succeeds, and the push token is kept; never logged in,
// there is no current conversation, and updating one answers with an error.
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
    fun getConversation(): Conversation? = null

    @JvmStatic
    fun updateConversationById(
        conversationId: String,
        displayName: String?,
        description: String?,
        iconUrl: String?,
        metadata: Map<String, Any>?,
        callback: SmoochCallback?
    ) {
        callback?.run(SmoochCallback.Response(503, "Smooch is not available", null))
    }

    @JvmStatic
    fun setFirebaseCloudMessagingToken(token: String) {
        firebaseCloudMessagingToken = token
    }
}
