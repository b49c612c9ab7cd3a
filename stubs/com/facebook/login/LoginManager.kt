// Stand-in for the Facebook SDK's LoginManager (Facebook login is a sign-in service with no
// backend here): a login reports this device's local Facebook account to its callback on the main
// thread, with a token that is an unsigned JWT of the account's id and name (the FirebaseAuth
// stand-in reads it).
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Base64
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
        val callback = callbacks[callbackManager] ?: return
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val token = part("""{"alg":"none","typ":"JWT"}""") + "." + part("""{"sub":"local","name":"Local Facebook account"}""") + "."
        Handler(Looper.getMainLooper()).post { callback.onSuccess(LoginResult(com.facebook.a(token))) }
    }

    fun logOut() {}

    /** Handles a login activity's result: the stand-in opens no login activity, so one is a cancel or an error. */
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
