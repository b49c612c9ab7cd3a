// Stand-in for the Smooch SDK's Smooch entry point (Smooch is not served; no chat server here):
// login accepts a user whose token the backend (stand-in) issued for that user and refuses any
// other, logout succeeds, and the push token is kept; with no chat server there is no current
// conversation, and updating one answers with an error.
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

    /** With no chat server no conversation can be created: the callback gets an error. */
    @JvmStatic
    fun createConversation(
        name: String?,
        description: String?,
        iconUrl: String?,
        avatarUrl: String?,
        messages: List<Message>?,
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
