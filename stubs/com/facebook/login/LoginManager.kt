// Stand-in for the Facebook SDK's LoginManager (Facebook login is a sign-in service with no
// backend here): nobody is logged in, and every login reports an error to its callback.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {
    private val callbacks = mutableMapOf<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    fun unregisterCallback(callbackManager: CallbackManager) {
        callbacks.remove(callbackManager)
    }

    fun logIn(owner: ActivityResultRegistryOwner, callbackManager: CallbackManager, permissions: Collection<String>) {
        callbacks[callbackManager]?.onError(FacebookException("Facebook login is not available"))
    }

    fun logOut() {}

    /** Handles a login activity's result: no login completes here, so it is a cancel or an error. */
    fun b(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>?): Boolean {
        if (resultCode == Activity.RESULT_CANCELED) callback?.onCancel()
        else callback?.onError(FacebookException("Facebook login is not available"))
        return true
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
